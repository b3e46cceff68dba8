/*
 * Reuses the parent's tab bar with three pages instead of four by overriding the two hooks. The
 * titles and the fragments must stay in the same order and count, since the parent pairs them by
 * index.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.FcMessageFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.FcShopFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of the manufacturer side: home, messages and mine, switched by the bottom bar.
 */
public class FcMainFragment extends BsMainFragment {

    public static FcMainFragment newInstance() {
        return new FcMainFragment();
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"首页", "消息", "我的"};
    }

    @Override
    protected SupportFragment[] createTabFragments() {
        return new SupportFragment[]{FcShopFragment.newInstance(), FcMessageFragment.newInstance(),
                BsMineFragment.newInstance()};
    }
}
