/*
 * Shows the amount chosen on ExtentionExchangeScoreAct next to the score record passed from there,
 * and sends the exchange request on submit. onCreate binds the views and reads the bean and amount
 * extras before initView, because initData uses both. initView fills the labels and attaches the
 * submit handler. On a status-1 reply, submit posts the update-score message on EventBus so the
 * score screen reloads, then finishes. The server's message is shown in either case.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsScoreInfo;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ExtentionExchangeScoreConfirmAct extends BaseActivity {
    @BindView(R.id.tv_sum_score)
    TextView tv_sum_score;
    @BindView(R.id.tv_kdh)
    TextView tv_kdh;
    @BindView(R.id.tv_dhb)
    TextView tv_dhb;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    BsScoreInfo bean;
    /**
     * The amount string exactly as typed on the previous screen, sent unchanged as the score
     * parameter.
     */
    private String exchangeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchangescore_confirm);
        ButterKnife.bind(this);
        // Requires a bean extra, because initData calls getScore on it.
        bean = (BsScoreInfo) getIntent().getSerializableExtra("bean");
        exchangeAmount = getIntent().getStringExtra("amount");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("积分兑换");
        builder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        builder.create();
    }

    @Override
    protected void initView() {
        // No network load happens here, so the labels show the score as it was when the previous
        // screen loaded it.
        initData(bean);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void initData(BsScoreInfo bean) {
        this.bean = bean;
        tv_sum_score.setText(bean.getScore() + "");
        tv_dhb.setText("兑换比：" + bean.getBl());
        tv_kdh.setText("可兑换" + bean.getScore() + "积分");
        tv_rmb.setText(exchangeAmount);
    }

    private void submit() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        // Put before the signature is computed, so it is included in what is signed.
        paramsMap.put("score", exchangeAmount);
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(this, null).getService().bsExtentionExchangeScore(paramsMap).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                if (response.body().getStatus() == 1) {
                    // Tells the score screen to reload
                    EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_SCORE, ""));
                    finish();
                }
                // Runs for both success and non-success statuses, and on success it comes after
                // finish has been requested.
                ToastUtil.showToastMsg(ExtentionExchangeScoreConfirmAct.this, response.body().getMsg());
            }

            @Override
            protected void onFailed(String s) {
                // On a transport failure finish is not called, so the screen stays open for
                // another submit.
                super.onFailed(s);
            }
        });
    }
}
