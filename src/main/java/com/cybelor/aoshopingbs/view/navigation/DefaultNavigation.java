/*
 * Bar construction runs in two stages: DefaultBuilder only stores values, then create() builds a
 * DefaultNavigation that reads them back in createAndBind(). The left and right groups are each
 * one LinearLayout that becomes a single click target. Each group is added to the bar only if it
 * received an icon or text. The finished bar is 48 dp high, as wide as its parent, and goes in at
 * index 0 of the given parent, ahead of the views already there.
 */
package com.cybelor.aoshopingbs.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cybelor.aoshopingbs.R;

/**
 * The screens' title bar, built in code: a bar in the theme colour with an optional back icon or
 * text on the left, the title in the middle and an optional text or icon on the right. Each part
 * is shown only when its builder setter was called. create() puts the bar at the top of the
 * parent it was given (the parent of the layout's ll_toolbar).
 */
public class DefaultNavigation {

    /**
     * The builder is kept as the single source of the bar's settings; it holds the context and the
     * target parent as well.
     */
    private final DefaultBuilder builder;

    private DefaultNavigation(DefaultBuilder builder) {
        this.builder = builder;
    }

    /**
     * Each call adds another bar to the parent, so it runs once per create().
     */
    private void createAndBind() {
        Context context = builder.context;
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(ContextCompat.getColor(context, R.color.main_theme_color));

        // Left: icon and/or text, one click target.
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        // A value of 0 means no icon, because the field's default is 0 and resource ids are never
        // 0.
        if (builder.leftImageRes != 0) {
            ImageView leftImage = new ImageView(context);
            leftImage.setImageResource(builder.leftImageRes);
            // The description comes from word() and is null for drawables it does not know.
            leftImage.setContentDescription(word(builder.leftImageRes));
            leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            left.addView(leftImage, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        }
        if (!TextUtils.isEmpty(builder.leftText)) {
            // Left text always uses the white colour at 15 sp and follows the icon when both are
            // set.
            left.addView(textView(context, builder.leftText, R.color.white, 15));
        }
        // An empty group is skipped, so it leaves no invisible click area on the bar.
        if (left.getChildCount() > 0) {
            if (builder.leftListener != null) {
                left.setOnClickListener(builder.leftListener);
            }
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bar.addView(left, leftParams);
        }

        // Centre: the title.
        if (!TextUtils.isEmpty(builder.centerText)) {
            // centerColor is a colour resource id, resolved inside textView().
            TextView center = textView(context, builder.centerText, builder.centerColor, 18);
            center.setSingleLine();
            center.setEllipsize(TextUtils.TruncateAt.END);
            // Titles longer than 220 dp end in an ellipsis instead of growing further.
            center.setMaxWidth(dp(context, 220));
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The title is centred on the whole bar, whatever the widths of the left and right
            // groups.
            centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bar.addView(center, centerParams);
        }

        // Right: text and/or icon, one click target.
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        // On the right the text comes before the icon, the mirror of the left side.
        if (!TextUtils.isEmpty(builder.rightText)) {
            right.addView(textView(context, builder.rightText, builder.rightColor, 15));
        }
        if (builder.rightImageRes != 0) {
            ImageView rightImage = new ImageView(context);
            rightImage.setImageResource(builder.rightImageRes);
            rightImage.setContentDescription(word(builder.rightImageRes));
            rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            right.addView(rightImage, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        }
        if (right.getChildCount() > 0) {
            if (builder.rightListener != null) {
                right.setOnClickListener(builder.rightListener);
            }
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bar.addView(right, rightParams);
        }

        // Index 0 puts the bar above the parent's existing children.
        builder.parent.addView(bar, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
    }

    /** The word a bar picture stands for, as the description that names it to the user. */
    private static String word(int imageRes) {
        if (imageRes == R.drawable.icon_arrow_left) {
            return "返回";
        }
        if (imageRes == R.drawable.ic_qrcode) {
            return "二维码";
        }
        if (imageRes == R.drawable.nav_rili) {
            return "日历";
        }
        if (imageRes == R.drawable.caidan_white) {
            return "菜单";
        }
        // Any drawable not matched above gets a null description.
        return imageRes == R.drawable.nav_close ? "关闭" : null;
    }

    /**
     * colorRes must be a colour resource id, not an ARGB value, because it goes through
     * ContextCompat.getColor.
     */
    private static TextView textView(Context context, String text, int colorRes, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The int cast rounds down; for example, 12 dp at density 2.625 is 31.5 px, which becomes 31.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Collects the bar's parts; colours are colour resource ids (white unless set).
     */
    public static class DefaultBuilder {
        private final Context context;
        private final ViewGroup parent;
        private String centerText;
        /**
         * Both text colours default to the white resource, so setting them is optional.
         */
        private int centerColor = R.color.white;
        /**
         * 0 means no icon; only the matching setter makes one appear.
         */
        private int leftImageRes;
        private String leftText;
        private View.OnClickListener leftListener;
        private String rightText;
        private int rightColor = R.color.white;
        private int rightImageRes;
        private View.OnClickListener rightListener;

        /**
         * @param parent the view group the bar goes into, at index 0
         */
        public DefaultBuilder(Context context, ViewGroup parent) {
            // This context is used to create every view and to resolve the colours and sizes.
            this.context = context;
            this.parent = parent;
        }

        public DefaultBuilder setCenterText(String centerText) {
            this.centerText = centerText;
            return this;
        }

        public DefaultBuilder setCenterColor(int colorRes) {
            this.centerColor = colorRes;
            return this;
        }

        public DefaultBuilder setLeftImageRes(int drawableRes) {
            this.leftImageRes = drawableRes;
            return this;
        }

        public DefaultBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public DefaultBuilder setLeftOnClicklistener(View.OnClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public DefaultBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public DefaultBuilder setRightColor(int colorRes) {
            this.rightColor = colorRes;
            return this;
        }

        public DefaultBuilder setRightImageRes(int drawableRes) {
            this.rightImageRes = drawableRes;
            return this;
        }

        public DefaultBuilder setRightOnClickListener(View.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        /**
         * Builds the bar and inserts it at the top of the parent.
         */
        public DefaultNavigation create() {
            // Every call makes a new object and inserts a new bar into the same parent.
            DefaultNavigation navigation = new DefaultNavigation(this);
            navigation.createAndBind();
            return navigation;
        }
    }
}
