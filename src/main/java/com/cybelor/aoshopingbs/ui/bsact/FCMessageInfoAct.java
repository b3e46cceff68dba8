/*
 * Fills the notice screen from the Intent: onCreate sets the layout, binds views and title, then
 * calls initView, which casts the "bean" extra to NoticeItem and writes it into the bound views.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.NoticeItem;
import com.cybelor.aoshopingbs.util.DateUtil;

/**
 * One notice of the message list: title, HTML content and time of the "bean" extra.
 */
public class FCMessageInfoAct extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fc_message_info);
        ButterKnife.bind(this);
        setTitle("消息详情", true);
        initView();
    }

    @Override
    protected void initView() {
        // Callers must put a NoticeItem under "bean"; without it bean is null and the getter calls
        // below throw.
        NoticeItem bean = (NoticeItem) getIntent().getSerializableExtra("bean");
        tvTitle.setText(bean.getTitle());
        tvTime.setText(DateUtil.getDateStrFromTimeStamp(bean.getCreateTime()));
        // A null base URL renders the HTML string as given; unlike the help screen, no entity
        // unescaping is applied first.
        webview.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
    }
}
