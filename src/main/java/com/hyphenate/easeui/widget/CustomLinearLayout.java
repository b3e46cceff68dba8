/*
 * Keeps only the bottom system inset when fitting system windows and drops the left, top and right
 * ones. The older fitSystemWindows path and the newer onApplyWindowInsets path apply the same
 * rule. Content can then extend under the status bar while padding still follows the bottom inset,
 * such as the navigation bar, or an open soft keyboard when the window resizes.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This four-argument LinearLayout constructor exists only from API 21.
     */
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
	protected boolean fitSystemWindows(Rect insets) {
		// The Rect is changed in place before the superclass applies it as padding. With insets
		// (0, 72, 0, 900), only the bottom 900 pixels remain.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
			insets.left = 0;
			insets.top = 0;
			insets.right = 0;
		}
		return super.fitSystemWindows(insets);
	}

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            // replaceSystemWindowInsets returns a new WindowInsets with left, top and right set to
            // 0 and the bottom kept, and the superclass then applies that.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.getSystemWindowInsetBottom()));
        }else{
            return insets;
        }
    }
}
