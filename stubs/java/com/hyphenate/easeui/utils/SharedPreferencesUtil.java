/*
 * Stand-in for the chat UI module's SharedPreferencesUtil (a customised module, not served
 * here): keeps the module's named SharedPreferences file.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;

    private SharedPreferences preferences;

    private SharedPreferencesUtil() {
    }

    /** Opens the file of this name in the application's storage and keeps it. */
    public static synchronized SharedPreferencesUtil getInstance(Context context, String name) {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        instance.preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return instance;
    }
}
