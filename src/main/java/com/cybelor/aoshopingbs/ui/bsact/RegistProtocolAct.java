/*
 * Displays an agreement page whose title and HTML body arrive as the "title" and "content" extras.
 * initToolBar puts the title in the toolbar, and initView unescapes the body and renders it in a
 * WebView, scaling images to the page width.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

/**
 * 注册协议
 */
public class RegistProtocolAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist_protocol);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(RegistProtocolAct.this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText(getIntent().getExtras().getString("title", ""));
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.create();
    }

    @Override
    protected void initView() {
        WebView web_show = (WebView) findViewById(R.id.webview);

        // Missing content gives an empty body, and the inline style stretches every img to full
        // width with proportional height.
        String html = "<html><body><style> img{ width:100%; height:auto;}</style>" + translation(getIntent().getExtras().getString("content", "")) + "</body></html>";
        web_show.getSettings().setJavaScriptEnabled(true);
        web_show.getSettings().setLoadsImagesAutomatically(true);
        web_show.getSettings().setJavaScriptEnabled(true);
        web_show.setWebViewClient(new WebViewClient());
        // The markup is loaded directly as utf-8 HTML data, with no base URL.
        web_show.loadDataWithBaseURL(null, html, "text/html",  "utf-8", null);
    }

    /**
     * Entities are replaced one after another, and &amp; is handled after &lt; and &gt;, so
     * "&amp;lt;" becomes "&lt;" rather than "<". Any other entity is left as it is.
     */
    private String translation(String content) {
        content = content.replace("&lt;", "<");
        content = content.replace("&gt;", ">");
        content = content.replace("&amp;", "&");
        content = content.replace("&quot;", "\"");
        content = content.replace("&copy;", "©");
        return content;
    }
}
