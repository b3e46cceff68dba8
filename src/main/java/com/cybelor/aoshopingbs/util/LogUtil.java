/*
 * Sends each message to Android's error log under one fixed app tag.
 */
package com.cybelor.aoshopingbs.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "aoshopingbs";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
