package com.cybelor.aoshopingbs.util;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;

/**
 * Styles the tab strips: theme colour for the selected title and its line, grey titles
 * otherwise. Called after setViewPager.
 */
public class TabUtils {

    /**
     * For strips with a few tabs: the tabs share the width equally.
     */
    public static void setTabsValue(Context context, PagerSlidingTabStrip tabs) {
        setCommonValue(context, tabs);
        tabs.setShouldExpand(true);
    }

    /**
     * For the order strip (seven tabs): each tab is as wide as its title and the row scrolls.
     */
    public static void setOrderTabsValue(Context context, PagerSlidingTabStrip tabs) {
        setCommonValue(context, tabs);
        tabs.setShouldExpand(false);
    }

    private static void setCommonValue(Context context, PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int themeColor = ContextCompat.getColor(context, R.color.main_theme_color);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setUnderlineColor(ContextCompat.getColor(context, R.color.gray_color_EBEBEB));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorColor(themeColor);
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setTextColor(ContextCompat.getColor(context, R.color.black_color_333333));
        tabs.setSelectedTextColor(themeColor);
    }
}
