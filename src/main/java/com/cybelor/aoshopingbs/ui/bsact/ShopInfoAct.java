/*
 * Shows one shop's details from a BsShopInfo passed in the launching intent under the key "bean":
 * name, certification state, logo, validity period, main category, number, shop kind and an HTML
 * intro. onCreate binds the views, reads the extra, then builds the toolbar and fills the views.
 * shopInfo must therefore be set before either initToolBar or initView runs. The toolbar's right
 * button forwards the same object to QrCodeAct.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.BsShopInfo;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

/**
 * 店铺信息
 */
public class ShopInfoAct extends BaseActivity {


    /**
     * Set once in onCreate from the intent extras; every later read assumes it is present.
     */
    private BsShopInfo shopInfo;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.webveiw)
    WebView webveiw;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.tv_dplx)
    TextView tv_dplx;
    @BindView(R.id.tv_zylm)
    TextView tv_zylm;
    @BindView(R.id.tv_dpbh)
    TextView tv_dpbh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopinfo);
        ButterKnife.bind(this);

        // The launching intent must carry an extras Bundle holding a Serializable BsShopInfo under
        // "bean", because the toolbar and views read it right after this line.
        shopInfo = (BsShopInfo) getIntent().getExtras().getSerializable("bean");

        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation builder is attached to the parent of ll_toolbar, so that layout must
        // contain a view with that ID.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("店铺信息");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.setRightImageRes(R.drawable.ic_qrcode).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoAct.this, QrCodeAct.class);
                Bundle bundle = new Bundle();
                // Passes the same object under the same "bean" key, so QrCodeAct can read it the
                // way this screen does.
                bundle.putSerializable("bean", shopInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        builder.create();

    }

    @Override
    protected void initView() {
        initData();

    }

    private void initData() {
        tv_name.setText(shopInfo.getName());

        // Only types 1 and 2 map to labels; any other value leaves tv_renzheng with the text it
        // has in the layout.
        if (shopInfo.getType() == 1)
            tv_renzheng.setText("未认证");
        if (shopInfo.getType() == 2)
            tv_renzheng.setText("已认证");
        GlideUtil.loadImage(this, shopInfo.getLogo(), iv_logo);
        // Joins the raw start and end values with a hyphen after the label, with no date
        // formatting applied.
        tv_yxq.setText("有效期：" + shopInfo.getStartTime() + "-" + shopInfo.getEndTime());
        tv_zylm.setText(shopInfo.getMainType());
        tv_dpbh.setText(shopInfo.getNumber());
        // Shop kinds 1, 2 and 3 each get a label; any other stype leaves tv_dplx unchanged.
        if (shopInfo.getStype() == 1)
            tv_dplx.setText("厂家店铺");
        if (shopInfo.getStype() == 2)
            tv_dplx.setText("代理商店铺");
        if (shopInfo.getStype() == 3)
            tv_dplx.setText("零售商店铺");
        // With an empty or null intro the WebView is never loaded and stays blank.
        if (!TextUtils.isEmpty(shopInfo.getIntro())) {
            loadWebView();
        }
    }


    /**
     * Unescapes a fixed set of entities in order; because "&amp;" is replaced after "&lt;", the
     * input "&amp;lt;" becomes "&lt;" rather than "<".
     */
    private String translation(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                .replace("&quot;", "\"").replace("&copy;", "©");
    }

    /**
     * 加载富文本
     */
    private void loadWebView() {
        // Loads the unescaped intro as an HTML string with a null base URL, so it has no page
        // origin.
        webveiw.loadDataWithBaseURL(null, translation(shopInfo.getIntro()), "text/html", "utf-8", null);
        // 支持js功能
        webveiw.getSettings().setJavaScriptEnabled(true);
        webveiw.getSettings().setLoadsImagesAutomatically(true);
        webveiw.getSettings().setJavaScriptEnabled(true);
        // The single-column layout fits the rendered intro to the view width.
        webveiw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }


}
