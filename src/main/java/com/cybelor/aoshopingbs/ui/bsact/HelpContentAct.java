/*
 * Shows a help article from the Intent: after binding views and setting the title, initView casts
 * the "bean" extra to HelpBean, puts its title in tvTitle and renders its content as HTML once
 * translation has turned escaped entities back into markup.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.HelpBean;

/**
 * One help article: the title of the "bean" extra over its HTML content.
 */
public class HelpContentAct extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_content);
        ButterKnife.bind(this);
        setTitle("帮助详情", true);
        initView();
    }

    @Override
    protected void initView() {
        HelpBean bean = (HelpBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(bean.getTitle());
        webview.loadDataWithBaseURL(null, translation(bean.getContent()), "text/html", "utf-8", null);
    }

    // Server HTML arrives entity-escaped
    private String translation(String html) {
        // Null gives an empty page; &amp; is replaced last so only one level is undone, e.g.
        // "&amp;lt;" becomes "&lt;" rather than "<".
        return html == null ? "" : html.replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
    }
}
