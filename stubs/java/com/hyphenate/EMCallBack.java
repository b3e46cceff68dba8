/*
 * Stand-in for the chat SDK's EMCallBack (the SDK cannot load here): the outcome of a chat
 * service call.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
