/*
 * Stand-in for the chat SDK's EMClient: the chat service (its native libraries and sign-in
 * service) is not rebuilt here. Signing in and out succeed locally; the client only keeps
 * which user is signed in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs the user in and reports success to the callback. */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Signs out; returns 0, the SDK's "no error". */
    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
