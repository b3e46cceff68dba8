/*
 * Stand-in for the chat UI module's DBManager (a customised module, not served here). Each
 * user's contacts are kept in a SharedPreferences file named after DbHelpUtil's username;
 * closeDB closes the open store so the next use opens the current user's one.
 */
package com.hyphenate.easeui.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.domain.EaseUser;

public class DBManager {

    private static DBManager instance;

    private Context appContext;
    private SharedPreferences store;

    private DBManager() {
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager();
        }
        Context app = context.getApplicationContext();
        if (instance.appContext != app) {
            // A new application (as after a restart) opens its own store.
            instance.appContext = app;
            instance.store = null;
        }
        return instance;
    }

    public synchronized void closeDB() {
        store = null;
    }

    /** Saves (or replaces) the contact's nickname and avatar. */
    public synchronized void saveContact(EaseUser user) {
        if (store == null) {
            store = appContext.getSharedPreferences(
                    "easeui_contacts_" + DbHelpUtil.getInstance().getUsername(), Context.MODE_PRIVATE);
        }
        store.edit()
                .putString(user.getUsername() + ".nickname", user.getNickname())
                .putString(user.getUsername() + ".avatar", user.getAvatar())
                .apply();
    }
}
