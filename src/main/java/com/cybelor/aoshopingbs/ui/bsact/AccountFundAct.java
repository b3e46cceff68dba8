/*
 * Shows the account fund screen. It binds views, builds a toolbar with a back arrow, wires five
 * clickable areas and requests loan data with a signed map. Status 1 stores the result and shows
 * its total in tv_dkje, any other status shows "0", and a failed request only stops loading. None
 * of the click targets depends on the loaded data, so each opens its screen even before the reply
 * arrives.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.cybelor.aoshopingbs.protocol.BsDaikuanData;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 账户资金
 */
public class AccountFundAct extends BaseActivity implements View.OnClickListener {

    /**
     * Shows getAll from a successful reply, or "0" when the status is not 1.
     */
    @BindView(R.id.tv_dkje)
    TextView tv_dkje;
    @BindView(R.id.tv_dkmx)
    TextView tv_dkmx;
    @BindView(R.id.tv_manage_bank)
    TextView tv_manage_bank;
    @BindView(R.id.tv_dpbzj)
    TextView tv_dpbzj;
    @BindView(R.id.tv_hdbzj)
    TextView tv_hdbzj;
    /**
     * Layout around the total; tapping anywhere in it opens HuokuanWithDrawAct.
     */
    @BindView(R.id.ll_dkze)
    LinearLayout ll_dkze;
    /**
     * Null until a reply with status 1 arrives; replaced on each later success.
     */
    BsDaikuanData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_fund);
        // Has to run before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        View ll_toolbar = findViewById(R.id.ll_toolbar);
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) ll_toolbar.getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("账户资金");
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
        ll_dkze.setOnClickListener(this);
        tv_dkmx.setOnClickListener(this);
        tv_manage_bank.setOnClickListener(this);
        tv_dpbzj.setOnClickListener(this);
        tv_hdbzj.setOnClickListener(this);
        loadData();
    }


    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // startTime and endTime go out as empty strings and page as the string "1", together with
        // Constant.LIMIT.
        params.put("startTime", "");
        params.put("token", SignUtil.getToken());
        params.put("endTime", "");
        params.put("page", "1");
        params.put("limit", Constant.LIMIT);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // Put last so the signature is computed over every other parameter already in the map.
        params.put("signature", SignUtil.getSignature(params));
        // Both callback paths call stopLoading, which balances this call.
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsDaiKuanInfo(params).enqueue(new ResultCallBack<BaseResp<BsDaikuanData>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsDaikuanData>> response) {
                stopLoading();
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    // Unlike the about page, a non-success status shows no message and just sets
                    // the total to "0".
                    tv_dkje.setText("0");
                }
            }

            @Override
            protected void onFailed(String errorInfo) {
                super.onFailed(errorInfo);
                stopLoading();
            }
        });
    }

    private void initData(BsDaikuanData data) {
        this.data = data;
        // getAll is set directly as the text, so the total appears exactly as the server formats
        // it.
        tv_dkje.setText(data.getAll());
    }

    @Override
    public void onClick(View v) {
        // No null check on data is needed, since no case reads it.
        switch (v.getId()) {
            case R.id.tv_dkmx:
                startActivity(new Intent(this, HuokuanMxAct.class));
                break;
            case R.id.tv_manage_bank:
                startActivity(new Intent(this, BankCardListAct.class));
                break;
            case R.id.tv_dpbzj:
                startActivity(new Intent(this, HuokuanDPBZJAct.class));
                break;
            case R.id.tv_hdbzj:
                startActivity(new Intent(this, HuokuanDPHDjAct.class));
                break;
            case R.id.ll_dkze:
                startActivity(new Intent(this, HuokuanWithDrawAct.class));
                break;


        }
    }
}
