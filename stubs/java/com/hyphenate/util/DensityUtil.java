/*
 * Stand-in for the chat SDK's DensityUtil (the SDK cannot load here): dp to pixels on the
 * device's screen density.
 */
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
