/*
 * Lets script running in a WebView page close the hosting Activity and report RESULT_OK to
 * whatever started that Activity.
 */
package com.cybelor.aoshopingbs.listener;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class H5Interface {
    private Activity mActivity;
    private WebView mWebView;

    public H5Interface(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @JavascriptInterface
    public void back() {
        // JavaScript bridge methods are called off the main thread, so setting the result and
        // finishing the Activity are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is set before finish so that the caller receives RESULT_OK.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
    }
}
