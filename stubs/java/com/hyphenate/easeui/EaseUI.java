/*
 * Stand-in for the chat UI module's EaseUI (a customised module, not served here). init keeps
 * the application context; no chat service is started.
 */
package com.hyphenate.easeui;

import android.content.Context;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private Context appContext;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** options are the chat SDK's settings; none are needed without the service. */
    public synchronized boolean init(Context context, Object options) {
        appContext = context.getApplicationContext();
        return true;
    }
}
