/*
 * Stand-in for the share SDK's UMShareAPI (the share SDK is not served here). The real one
 * passes the share apps' answers on to the pending share; here a share ends without leaving the
 * app, so there is never an answer to pass on and nothing to keep.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
