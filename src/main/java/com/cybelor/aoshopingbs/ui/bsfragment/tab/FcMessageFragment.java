/*
 * Shows a messages screen with two swipeable tabs under a white "消息" toolbar. onCreateView
 * inflates the layout and then runs initView. initView fills tabs with a user-side and a shop-side
 * message fragment, then builds a FragmentPagerAdapter over the child fragment manager. It hooks
 * that adapter to the ViewPager and then links the ViewPager to the PagerSlidingTabStrip. titles
 * and tabs are shared by index: the adapter takes its page count and titles from titles and its
 * fragments from tabs.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.ShopSendMessageFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.UserSendMessageFragment;
import com.cybelor.aoshopingbs.util.TabUtils;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.ArrayList;
import java.util.List;

public class FcMessageFragment extends BaseMainFragment {


    /**
     * This class declares its own view field; it holds the last inflated layout so the next
     * onCreateView can detach it.
     */
    private View view;

    /**
     * Titles must line up with tabs by index: 0 is UserSendMessageFragment and 1 is
     * ShopSendMessageFragment. getCount uses titles.length, so tabs needs at least as many entries,
     * or getItem fails.
     */
    private String[] titles = {"客户端", "商家端"};
    private List<Fragment> tabs = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private  ViewPager viewPager;


    public static FcMessageFragment newInstance() {
        return new FcMessageFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any layout from an earlier call is removed from its old parent before a new one is
        // inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = LayoutInflater.from(_mActivity).inflate(R.layout.fragment_fc_message, container, false);

        initView(view);
        initToolbar(view);

        return view;
    }
    private void initToolbar(View view) {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(_mActivity,
                (ViewGroup) view.findViewById(R.id.ll_toolbar).getParent());

        builder.setCenterColor(R.color.white);
        builder.setCenterText("消息");
        builder.create();
    }

    private void initView(View view) {
         pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
         viewPager = view.
                findViewById(R.id.viewPager);

        // initData must run before the adapter is set, or getItem would read an empty list. Each
        // call appends to tabs without clearing it, and getItem reads only indexes below
        // titles.length, so only 0 and 1.
        initData();
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The modulo keeps the index inside titles. For example, position 3 maps to
                // titles[1].
                return titles[position % titles.length];
            }

            // Pages are kept alive; nothing is destroyed
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Fragment instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem either reuses a fragment already attached under this
                // page's tag or adds the one from getItem. The transaction then makes sure it is
                // shown. commitAllowingStateLoss does not throw if the host state was already
                // saved.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                return fragment;
            }
        };

        viewPager.setAdapter(mAdapter);
        // All three callbacks are empty, so page changes have no side effects here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


        // The strip is linked only after setAdapter, so it reads its tab titles through mAdapter's
        // getPageTitle.
        pagerSlidingTabStrip.setViewPager(viewPager);

        //修该tableLayout
        TabUtils.setTabsValue(_mActivity, pagerSlidingTabStrip);

    }
    /**
     * The order fixes tab order: the user-side fragment is page 0 and the shop-side fragment is
     * page 1.
     */
    private void initData() {
        tabs.add(UserSendMessageFragment.newInstance());
        tabs.add(ShopSendMessageFragment.newInstance());
    }

}
