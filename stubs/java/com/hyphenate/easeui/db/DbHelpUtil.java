/*
 * Stand-in for the chat UI module's DbHelpUtil (a customised module, not served here): holds the
 * signed-in user whose contact store DBManager opens.
 */
package com.hyphenate.easeui.db;

public class DbHelpUtil {

    private static final DbHelpUtil INSTANCE = new DbHelpUtil();

    private String username;

    private DbHelpUtil() {
    }

    public static DbHelpUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void setUsername(String username) {
        this.username = username;
    }

    public synchronized String getUsername() {
        return username;
    }
}
