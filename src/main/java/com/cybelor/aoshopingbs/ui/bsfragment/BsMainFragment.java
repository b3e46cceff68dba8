/*
 * Root fragment that holds the tab pages and builds its own bottom bar of text tabs.
 * createTabFragments and getTabTitles are hooks, matched by index, so subclasses can supply a
 * different set of tabs. The page fragments are created and loaded once, and the bar is rebuilt
 * each time the view is created. selectTab swaps the visible page and recolours the bar, with
 * current tracking which page is shown.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseMainFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsKeFuFramgent;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsShopFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsToolsFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of the agent and retailer side: the tab pages above a bottom bar that switches them.
 * Back on any tab goes through BaseMainFragment (press twice to exit).
 */
public class BsMainFragment extends BaseMainFragment {
    /**
     * Kept as a field so the loaded pages outlive a re-created view and are not added to the
     * container a second time.
     */
    private SupportFragment[] mFragments;
    private TextView[] mTabs;
    /**
     * Index of the visible tab; it starts at 0, the first page.
     */
    private int current = 0;

    public static BsMainFragment newInstance() {
        return new BsMainFragment();
    }

    protected String[] getTabTitles() {
        return new String[]{"首页", "工具", "客服", "我的"};
    }

    /**
     * This must return as many fragments as getTabTitles has titles, because tab i shows fragment
     * i.
     */
    protected SupportFragment[] createTabFragments() {
        return new SupportFragment[]{BsShopFragment.newInstance(), BsToolsFragment.newInstance(),
                BsKeFuFramgent.newInstance(), BsMineFragment.newInstance()};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // Only the first view creation builds and loads the pages; later creations reuse the
        // fragments already attached.
        if (mFragments == null) {
            mFragments = createTabFragments();
            // All pages are added to the container at once, and only the one at current is shown.
            loadMultipleRootFragment(R.id.fl_tab_container, current, mFragments);
        }
        initTabs((LinearLayout) view.findViewById(R.id.ll_tab));
        return view;
    }

    private void initTabs(LinearLayout ll_tab) {
        String[] titles = getTabTitles();
        // The tab views are new for every inflated view, so the array is rebuilt each time.
        mTabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(_mActivity);
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            ll_tab.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTabs[i] = tab;
        }
        // This only colours the starting tab, because position equals current, so no page is
        // swapped.
        selectTab(current);
    }

    private void selectTab(int position) {
        // Tapping the tab already shown skips the show/hide transaction.
        if (position != current) {
            showHideFragment(mFragments[position], mFragments[current]);
            current = position;
        }
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == current ? R.color.main_theme_color : R.color.black_color_666666));
        }
    }
}
