/*
 * Shows an about page. On creation it binds views, builds a toolbar with a back arrow, wires four
 * rows and requests the about data with a signed parameter map. A reply with status 1 is stored in
 * aboutUsBean. That reply fills two web views with entity-decoded HTML and sets the phone label.
 * Until then the rows do nothing; afterwards they open a content screen with a title and one of
 * three texts, or the dialer. A failed request only stops the loading indicator, while any other
 * status shows the server message as a toast.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsAboutUs;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.NoScrollWebView;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 关于我们
 */
public class AboutUsAct extends BaseActivity implements View.OnClickListener {


    /**
     * Receives the decoded getAbout1 HTML in loadWebView.
     */
    @BindView(R.id.tv_whyas)
    NoScrollWebView tv_whyas;
    /**
     * Receives the decoded getAbout2 HTML in loadIntro.
     */
    @BindView(R.id.tv_intro)
    NoScrollWebView tv_intro;
    @BindView(R.id.tv_yssm)
    TextView tv_yssm;
    @BindView(R.id.tv_xkxy)
    TextView tv_xkxy;
    @BindView(R.id.tv_fwtk)
    TextView tv_fwtk;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;

    /**
     * Set only by initData; holds the three document texts and the phone number that onClick
     * reads.
     */
    private BsAboutUs aboutUsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        // Has to run before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        View ll_toolbar = findViewById(R.id.ll_toolbar);
        // The navigation is built into the toolbar's parent ViewGroup, not into the toolbar view
        // itself.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) ll_toolbar.getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("关于我们");

        builder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        builder.create();
    }

    @Override
    protected void initView() {
        tv_service_phone.setOnClickListener(this);
        tv_yssm.setOnClickListener(this);
        tv_xkxy.setOnClickListener(this);
        tv_fwtk.setOnClickListener(this);

        // Lets both web views take part in nested scrolling with the layout that contains them.
        tv_intro.setNestedScrollingEnabled(true);
        tv_whyas.setNestedScrollingEnabled(true);

        // The request starts as soon as the listeners are set, so the rows can be tapped before
        // any data arrives.
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed from the map as filled at this point, so it is added last,
        // after token and access token.
        params.put("signature", SignUtil.getSignature(params));
        // Each callback path calls stopLoading, which balances this call.
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsAboutUs(params).enqueue(new ResultCallBack<BaseResp<BsAboutUs>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsAboutUs>> response) {
                stopLoading();
                // Status 1 means success; any other value shows the message and leaves the field
                // null, so the rows stay inert.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String errorInfo) {
                super.onFailed(errorInfo);
                stopLoading();
            }
        });
    }

    private void initData(BsAboutUs data) {
        // Stored before the loaders run because they read the field rather than the parameter.
        this.aboutUsBean = data;
        loadWebView();
        loadIntro();
        // The label carries a prefix, so the dialer rebuilds its number from getTel instead of the
        // label text.
        tv_service_phone.setText("官方客服电话：" + data.getTel());
    }


    private void loadIntro() {
        // Null base and history URLs; the decoded HTML is loaded as UTF-8 text of type text/html.
        tv_intro.loadDataWithBaseURL(null, translation(aboutUsBean.getAbout2()), "text/html", "utf-8", null);
        tv_intro.getSettings().setJavaScriptEnabled(true);
        tv_intro.getSettings().setLoadsImagesAutomatically(true);
        tv_intro.getSettings().setJavaScriptEnabled(true);
        tv_intro.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    private void loadWebView() {
        // Same loading and settings as loadIntro, applied to the about1 text.
        tv_whyas.loadDataWithBaseURL(null, translation(aboutUsBean.getAbout1()), "text/html", "utf-8", null);
        tv_whyas.getSettings().setJavaScriptEnabled(true);
        tv_whyas.getSettings().setLoadsImagesAutomatically(true);
        tv_whyas.getSettings().setJavaScriptEnabled(true);
        tv_whyas.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    /**
     * 将转义后的HTML实体还原为HTML语法
     */
    private String translation(String s) {
        // Decodes only these five entities, in one pass. &amp; is replaced after &lt; and &gt;, so
        // "&amp;lt;" becomes "&lt;", not "<". A null s throws NullPointerException.
        return s.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&copy;", "©");
    }

    @Override
    public void onClick(View v) {
        // Every row reads aboutUsBean, which stays null until the request succeeds.
        if (aboutUsBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_yssm:
                // The three document rows differ only in the title and in which about field (3, 4
                // or 5) is passed under the "content" key.
                Intent intent = new Intent(this, CommonContentAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私声明");
                bundle.putString("content", aboutUsBean.getAbout3());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_xkxy:
                Intent intent2 = new Intent(this, CommonContentAct.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "软件使用许可使用协议");
                bundle2.putString("content", aboutUsBean.getAbout4());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.tv_fwtk:
                Intent intent3 = new Intent(this, CommonContentAct.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "傲商城服务条款");
                bundle3.putString("content", aboutUsBean.getAbout5());
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.tv_service_phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is involved.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + aboutUsBean.getTel());
                intent1.setData(data);
                startActivity(intent1);
                break;
        }
    }
}
