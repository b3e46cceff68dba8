package com.cybelor.aoshopingbs.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value store over SharedPreferences, plus the search history shared by the search screens.
 */
public class StoreUtil {
    private static final String PREFS_NAME = "aoshangchengbs_store";
    private static final String KEY_HISTORY = "search_history";
    private static final int MAX_HISTORY = 10;

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is missing, never null.
     */
    public static String get(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void removeValue(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    /**
     * Puts the keyword first; an equal older entry is dropped and only the newest MAX_HISTORY are
     * kept.
     */
    public static void saveHistory(Context context, String keyword) {
        if (StringUtil.isBlank(keyword)) {
            return;
        }
        String word = keyword.trim();
        List<String> history = getHistoryList(context);
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        save(context, KEY_HISTORY, GsonUtil.toJson(history));
    }

    /**
     * The saved keywords, newest first; an empty list when there are none.
     */
    public static List<String> getHistoryList(Context context) {
        List<String> history = GsonUtil.fromJsonList(get(context, KEY_HISTORY), String.class);
        return history == null ? new ArrayList<String>() : new ArrayList<>(history);
    }

    public static void cleanHistory(Context context) {
        removeValue(context, KEY_HISTORY);
    }
}
