package com.cybelor.aoshopingbs.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.listener.H5Interface;

/**
 * Shows the page of the "url" extra under the "title" extra. The asset pages call back through
 * H5Interface, registered under Constant.H5INTERFACE_SDK.
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        setTitle(getIntent().getStringExtra("title"), true);
        initView();
    }

    @Override
    protected void initView() {
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.addJavascriptInterface(new H5Interface(this, webview), Constant.H5INTERFACE_SDK);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
