/*
 * Shows a page of HTML content in a WebView, with a back-arrow toolbar whose centre text is the
 * "title" extra. After binding views, onCreate builds the toolbar and then loads the "content"
 * extra. translation undoes a few HTML entity escapes so the markup renders rather than showing as
 * text.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

public class CommonContentAct extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; despite the tv_ prefix it is a WebView, and it must
     * be bound before loadWebView runs.
     */
    @BindView(R.id.tv_content)
    WebView tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_content);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder navigationBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        // A missing "title" extra gives an empty centre text, but the Intent must carry an extras
        // Bundle, since getExtras() is dereferenced directly.
        navigationBuilder.setCenterColor(R.color.white)
                .setCenterText(getIntent().getExtras().getString("title",""));
        navigationBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        navigationBuilder.create();
    }

    @Override
    protected void initView() {
        loadWebView();
    }
    private void loadWebView() {

        // With a null base URL, relative links and images in the content have nothing to resolve
        // against. The "content" extra must be present, because translation calls replace on it
        // directly.
        tv_content.loadDataWithBaseURL(null, translation(getIntent().getStringExtra("content")), "text/html", "utf-8",null);
        tv_content.getSettings().setJavaScriptEnabled(true);
        tv_content.getSettings().setLoadsImagesAutomatically(true);
        tv_content.getSettings().setJavaScriptEnabled(true);
        tv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

    // Unescapes HTML entities in the content before it is rendered
    private String translation(String html) {
        // The order matters: &amp; is undone after &lt; and &gt;, so "&amp;lt;" becomes "&lt;"
        // rather than "<". Each entity is unescaped only once.
        String noLt=html.replace("&lt;","<");
        String noGt=noLt.replace("&gt;",">");
        String noAmp=noGt.replace("&amp;","&");
        String noQuot=noAmp.replace("&quot;","\"");
        return noQuot.replace("&copy;","©");
    }
}
