/*
 * Fetches the help categories and shows one tab and one HelpTagFragment page for each category.
 * initView creates the pager adapter over the tags and tabs lists and starts the request. Only a
 * reply with status 1 fills the lists, builds the fragments and attaches the adapter to the
 * ViewPager and the tab strip. After that first reply the two lists are index-aligned: pager
 * position i takes its title from tags.get(i) and its page from tabs.get(i).
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.HelpCateItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.TabUtils;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 帮助中心
 */
public class HelpAct extends BaseActivity {

    @BindView(R.id.pageSlideTabStrip)
    PagerSlidingTabStrip pageSlideTabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages, one per category, in the same order as tags.
     */
    private List<Fragment> tabs = new ArrayList<>();
    /**
     * Categories from the server; their count is the page count.
     */
    private List<HelpCateItem> tags = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_help);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("帮助中心");

        builder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        builder.create();
    }

    @Override
    protected void initView() {
        // The adapter reads tags and tabs only when asked, so it can be created while both are
        // empty; it is attached to the ViewPager only once data has arrived.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tags.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tags.get(position).getName();
            }

            // Each fragment from the base instantiateItem is shown in its own transaction,
            // committed with commitAllowingStateLoss so the commit does not throw after the
            // activity state has been saved.
            @Override
            public Fragment instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
                return fragment;
            }

            // Left empty, so pages scrolled out of range are not detached from the fragment
            // manager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };
        loadData();
    }

    /**
     * Creates one HelpTagFragment per category and passes the category id under "type". It only
     * appends, so tabs matches tags only when tabs starts out empty.
     */
    private void initData() {
        for (int i = 0; i < tags.size(); i++) {
            Bundle args = new Bundle();
            args.putInt("type", tags.get(i).getId());
            tabs.add(HelpTagFragment.newInstance(args));
        }
    }

    private void loadData() {
        Map<String, Object> parmars = new HashMap<>();
        parmars.put(Constant.TOKEN, SignUtil.getToken());
        parmars.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The token and the user access token are already in the map when it is signed, so the
        // signature entry goes in last.
        parmars.put(Constant.SIGNATURE, SignUtil.getSignature(parmars));
        RetrofitUtils.getInstance(mActivity, null).getService()
                .bsHelpCate(parmars)
                .enqueue(new ResultCallBack<BaseResp<List<HelpCateItem>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<List<HelpCateItem>>> resp) {
                        // For any status other than 1 nothing is shown and the pager has no
                        // adapter; network failures fall to ResultCallBack's default onFailed,
                        // since none is overridden.
                        if (resp.body().getStatus() == 1) {
                            tags.clear();
                            tags.addAll(resp.body().getData());

                            // Fragments are built before the adapter is attached because it serves
                            // tabs.get(position) for every index below tags.size(); the tab strip
                            // is then bound to the pager and styled.
                            initData();
                            viewpager.setAdapter(mAdapter);
                            pageSlideTabStrip.setViewPager(viewpager);
                            TabUtils.setTabsValue(mActivity, pageSlideTabStrip);
                        }
                    }
                });
    }
}
