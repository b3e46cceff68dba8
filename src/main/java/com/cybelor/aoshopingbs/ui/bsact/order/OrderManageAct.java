/*
 * Hosts the order-management screen: a tab strip over a ViewPager with seven order tabs, opening
 * on the tab index passed in the "type" extra. initData builds one fragment per title before the
 * adapter is created, and the adapter serves those prebuilt fragments by position. Pages are never
 * destroyed, so each fragment stays attached once made and is shown again when it returns into
 * range.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.util.TabUtils;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManageAct extends BaseActivity {

    @BindView(R.id.pageSlideTabStrip)
    PagerSlidingTabStrip pageSlideTabStrip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles in page order; initData must produce exactly one fragment per entry, since
     * getCount uses this length while getItem indexes tabs.
     */
    private String[] tags = new String[]{"全部", "待付款", "待发货", "待签收", "待自提", "待评价", "售后"};
    private List<Fragment> tabs = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_order);
        ButterKnife.bind(this);
        // Index of the tab to open first, 0 (all orders) when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder mBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) this
                .findViewById(R.id.ll_toolbar).getParent());
        mBuilder.setCenterColor(R.color.white)
                .setCenterText("订单管理");
        mBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mBuilder.create();
    }

    @Override
    protected void initView() {
        initData();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tags.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position is always below getCount, so the modulo leaves it unchanged; for
                // example 3 gives "待签收".
                return tags[position % tags.length];
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built in initData rather than a new one, so tabs must
                // already be filled when the pager first asks.
                return tabs.get(position);
            }

            // Pages are kept alive instead of being destroyed
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public Fragment instantiateItem(ViewGroup container, int position) {
                Fragment ret = (Fragment) super.instantiateItem(container, position);
                // Because destroyItem is empty, a page that left range was never removed; showing
                // it again makes sure it is visible. commitAllowingStateLoss avoids an exception
                // if this runs after state is saved.
                getSupportFragmentManager().beginTransaction().show(ret).commitAllowingStateLoss();
                // A kept page that comes back into range is laid out again: out of range the
                // pager skips it, and its list (the countdown's rebinds) waits for that layout.
                container.requestLayout();

                return ret;
            }

        };


        viewpager.setAdapter(mAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageSlideTabStrip.setViewPager(viewpager);
        TabUtils.setOrderTabsValue(mActivity, pageSlideTabStrip);

        // ViewPager clamps an out-of-range index, so a bad "type" opens the first or last tab
        // instead of failing.
        viewpager.setCurrentItem(type);
    }


    private void initData() {
        // Runs for i = 0 to 5, so six fragments come from the loop and the after-sales tab is
        // added last as index 6.
        for (int i = 0; i < tags.length - 1; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);

            // Index 4 ("待自提") uses its own fragment without the bundle; the others get an
            // OrderFragment whose "type" equals their tab index.
            if (i == 4) {
                tabs.add(OrderDztFragment.newInstance());
            } else
                tabs.add(OrderFragment.newInstance(bundle));
        }
        tabs.add(ShOrderFragment.newInstance());
    }

}
