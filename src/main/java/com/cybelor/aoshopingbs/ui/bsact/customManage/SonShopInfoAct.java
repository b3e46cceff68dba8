/*
 * Shows the details of one sub-shop. onCreate reads the shop id from the launching intent, builds
 * the toolbar, and then requests the shop record from the server. When the reply's status is 1,
 * initShopInfo fills the text labels and loads the logo and licence images. It also adds one image
 * view per extra image URL and renders the intro HTML after translation unescapes it. Views are
 * bound before any of this runs, and the shopId field carries the intent value into the request.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsSonShopInfo;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Describe:子店铺信息
 */

public class SonShopInfoAct extends BaseActivity {
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_shopid)
    TextView tvShopid;
    @BindView(R.id.tv_shopfzr)
    TextView tvShopfzr;
    @BindView(R.id.tv_shopcontact)
    TextView tvShopcontact;
    @BindView(R.id.tv_shopaddr)
    TextView tvShopaddr;
    @BindView(R.id.iv_shoplogo)
    ImageView ivShoplogo;
    @BindView(R.id.tv_shopzzcode)
    TextView tvShopzzcode;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_add_xkz)
    LinearLayout llAddXkz;
    @BindView(R.id.ll_xkz)
    LinearLayout llXkz;
    /**
     * Id of the shop to show. It is 0 when the intent has no "shopId" extra, and it is sent
     * unchanged in the request.
     */
    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_son_shop_info);
        // Binding must happen before initView, because the reply handler writes to the bound
        // views.
        ButterKnife.bind(this);
        shopId = getIntent().getIntExtra("shopId", 0);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of the ll_toolbar view, and its left arrow
        // closes this screen.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("我的客户");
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
        loadShopInfo();
    }

    //加载子店铺信息
    private void loadShopInfo() {
        // The request carries the token, the user access token and the shop id. The signature is
        // computed from the map as filled so far, so it is put in last.
        Map<String, Object> maps = new HashMap<>();
        maps.put(Constant.TOKEN, SignUtil.getToken());
        maps.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        maps.put("shopId", shopId);
        maps.put(Constant.SIGNATURE, SignUtil.getSignature(maps));
        RetrofitUtils.getInstance(this, null).getService().bsSonShopInfo(maps).enqueue(new ResultCallBack<BaseResp<BsSonShopInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsSonShopInfo>> response) {
                // Status 1 is the only success case. Any other status shows the generic
                // network-error toast and leaves the views as they were.
                if (response.body().getStatus() == 1) {
                    initShopInfo(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(SonShopInfoAct.this, Constant.NET_ERROR);
                }
            }
        });
    }

    private void initShopInfo(BsSonShopInfo data) {
        // Each label is a fixed prefix followed by the field value, so a null field shows as the
        // text "null" through string concatenation.
        tvShopname.setText("店铺全称：" + data.getName());
        tvShopid.setText("ID编码：" + data.getNumber());
        tvShopfzr.setText("店铺负责人：" + data.getRealname());
        tvShopcontact.setText("联系方式：" + data.getPhone());
        tvShopaddr.setText("店铺地址：" + data.getAddress());
        GlideUtil.loadImage(mActivity, data.getLogo(), ivShoplogo);
        tvShopzzcode.setText("营业资质编号：" + data.getCard());
        GlideUtil.loadImage(mActivity, data.getImg1(), ivYyzz);
        // The licence section is hidden when the extra-image list is null or empty. Otherwise the
        // old children are cleared first, so a repeated call does not duplicate the images.
        if (data.getImg2() != null && data.getImg2().size() > 0) {
            llXkz.setVisibility(View.VISIBLE);
            llAddXkz.removeAllViews();
            for (int i = 0; i < data.getImg2().size(); i++) {
                ImageView iv = new ImageView(mActivity);
                LinearLayout.LayoutParams iv_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These explicit sizes replace the FILL_PARENT width. Each image is 300 by 200 dp,
                // converted to pixels for the screen density.
                iv_lp.width = DensityUtil.dip2px(mActivity, 300);
                iv_lp.height = DensityUtil.dip2px(mActivity, 200);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setLayoutParams(iv_lp);
                GlideUtil.loadImage(mActivity, data.getImg2().get(i), iv);
                llAddXkz.addView(iv);
            }
        } else {
            llXkz.setVisibility(View.GONE);
        }
        // The intro arrives HTML-escaped, so it is unescaped before it is loaded as UTF-8 HTML.
        webview.loadDataWithBaseURL(null, translation(data.getIntro()), "text/html", "utf-8", null);
        webview.getSettings().setJavaScriptEnabled(true);// 设置WebView属性，运行执行js脚本
        webview.getSettings().setLoadsImagesAutomatically(true);// 自动加载图片
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Unescapes five entities in a fixed order and returns an empty string for null or empty
     * input. Because &lt; is replaced before &amp;, the text "&amp;lt;" ends as the literal "&lt;"
     * rather than "<".
     */
    private String translation(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("&lt;", "<");
            str = str.replace("&gt;", ">");
            str = str.replace("&amp;", "&");
            str = str.replace("&quot;", "\"");
            str = str.replace("&copy;", "©");
        } else {
            str = "";
        }
        return str;
    }
}
