/*
 * Shows one goods item, fetched by the id passed in the launching intent. onCreate reads goodsId
 * and fromType, binds the views and builds the toolbar. initView then wires the checkboxes and
 * calls loadData, which sends a signed request and, on status 1, hands the result to initData to
 * fill the banner, labels and web view and to keep the item in goodsInfo. goodsInfo stays null
 * until that response arrives, and the edit link needs it to open a web page. A RESULT_OK coming
 * back from that page closes this screen.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsGoosInfo;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class FcGoosInfoAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_no)
    TextView tv_goods_no;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_peisong_intro)
    TextView tv_peisong_intro;
    @BindView(R.id.tv_shcn)
    TextView tv_shcn;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Taken from the "goodsId" extra; 0 when the extra is absent, and sent to the server
     * unchanged.
     */
    private int goodsId;
    @BindView(R.id.tv_editinfo)
    TextView tvEditinfo;
    private BsGoosInfo goodsInfo;
    /**
     * A value of 1 adds the toolbar close button and shows the edit link; any other value hides
     * the link.
     */
    private int fromType = 0;
    @BindView(R.id.cb_service)
    CheckBox cbService;
    @BindView(R.id.cb_wuliu)
    CheckBox cbWuliu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bs_goods_info);
        // Extras must be read before initToolBar and initView run, since both branch on fromType.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (fromType == 1) {
            builder.setRightImageRes(R.drawable.nav_close).setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        builder.create();
    }

    @Override
    protected void initView() {
        if (fromType == 1) {
            tvEditinfo.setVisibility(View.VISIBLE);
        } else {
            tvEditinfo.setVisibility(View.GONE);
        }
        // Each listener unchecks the other box when its own box is checked, so at most one is
        // checked, though both may be unchecked. Unchecking fires the other listener with false,
        // which does nothing, so the pair does not loop.
        cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWuliu.setChecked(false);
                }
            }
        });
        cbWuliu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbService.setChecked(false);
                }
            }
        });
        loadData();
    }

    /**
     * Builds and signs the request, shows the loading indicator and enqueues the call; both
     * callbacks stop the indicator.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        params.put("goodsId", goodsId);
        // The signature is computed over the three entries already in the map, so it must be added
        // last; an entry put after it would not be covered by it.
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsGoodsInfo(params).enqueue(new ResultCallBack<BaseResp<BsGoosInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsGoosInfo>> response) {
                stopLoading();
                // Status 1 passes the payload to initData; any other status only shows the server
                // message, leaving the views unfilled and goodsInfo null.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String message) {
                super.onFailed(message);
                stopLoading();
            }
        });
    }

    private void initData(final BsGoosInfo goodsInfo) {
        // Stored so the edit link can read the id; until this runs, onViewClicked returns early.
        this.goodsInfo = goodsInfo;
        // Each entry of getImg() goes to Glide as-is, so entries may be any source Glide can load,
        // such as URL strings.
        banner.setImages(goodsInfo.getImg()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        })
                //轮播图片的指示器位置
                .setIndicatorGravity(BannerConfig.CENTER).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击事件
            }
        });

        tv_goods_name.setText(goodsInfo.getTitle());
        // Price and barcode are shown as the raw values after fixed prefixes, with no number
        // formatting.
        tv_goods_price.setText("¥" + goodsInfo.getSellPrice());
        tv_goods_no.setText("条码货号：" + goodsInfo.getBarcode());
        StringBuffer stringBuffer = new StringBuffer();
        // The sales line appears only when both sales fields are non-empty. The service part
        // always starts with a line break, so with sales empty and serve "X" the text begins with
        // an empty line followed by the service label and "X".
        if (!TextUtils.isEmpty(goodsInfo.getSales()) && !TextUtils.isEmpty(goodsInfo.getSalesDet())) {
            stringBuffer.append(goodsInfo.getSales() + "：" + goodsInfo.getSalesDet());
        }
        if (!TextUtils.isEmpty(goodsInfo.getServe())) {
            stringBuffer.append("<br/>");
            stringBuffer.append("商家特色服务");
            stringBuffer.append("：");
            stringBuffer.append(goodsInfo.getServe());
        }
        // Html.fromHtml turns the <br/> into a line break; an empty buffer yields empty text.
        tv_shcn.setText(Html.fromHtml(stringBuffer.toString()));
        // The content is unescaped by translation before loading, and getContent() must not be
        // null because translation calls replace on it. A null base URL gives relative links in
        // the content no page to resolve against.
        webview.loadDataWithBaseURL(null, translation(goodsInfo.getContent()), "text/html", "utf-8", null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);  //设置js属性
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 设置只显示一列
    }

    /**
     * Replaces five entities in a fixed order. Because &amp; is handled after &lt; and &gt;,
     * "&lt;p&gt;" becomes "<p>" while "&amp;lt;" becomes "&lt;" and stays that way.
     */
    private String translation(String htm) {
        return htm.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&copy;", "©");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Reached through the generated binding. It does nothing before goodsInfo is loaded, and
     * otherwise opens a bundled asset page with the access token and goods id as query parameters,
     * e.g. "changeDetail.html?<token key>=abc&goodsId=5".
     */
    @OnClick(R.id.tv_editinfo)
    public void onViewClicked() {
        if (goodsInfo == null) {
            return;
        }
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("title", "编辑详情");
        intent.putExtra("url", "file:///android_asset/aoshang/changeDetail.html" + "?" + Constant.USER_ACCESSTOKEN + "=" + LoginDataUtils.getInstance().getLoginResult().getUserAccessToken() + "&goodsId=" + goodsInfo.getId());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen, whatever the request code, so the 100 passed above is
        // never checked.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
