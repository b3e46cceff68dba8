/*
 * Shows a score-exchange confirmation and submits that exchange to the server. onCreate reads a
 * BsScoreInfo from the "bean" extra and an amount string from the "amount" extra, then builds the
 * toolbar and the view. initView fills the labels from those two values and wires the submit
 * button. submit sends the amount in a signed request; on status 1 it posts a score-update event
 * on EventBus and closes the screen.
 */
package com.cybelor.aoshopingbs.ui.bsact;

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

public class ExchangeScoreConfirmAct extends BaseActivity {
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

    /**
     * Score details from the launching intent. initData dereferences it, so the "bean" extra must
     * be present before initView runs.
     */
    BsScoreInfo bean;
    /**
     * Amount string from the "amount" extra. It is shown in tv_rmb and sent unchanged as the
     * "exchange" parameter.
     */
    private String exchangeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchangescore_confirm);
        ButterKnife.bind(this);

        // Both extras are read before initView so that initData has the bean and the amount to
        // show.
        bean = (BsScoreInfo) getIntent().getSerializableExtra("bean");
        exchangeAmount = getIntent().getStringExtra("amount");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("积分兑换");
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
        initData(bean);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData(BsScoreInfo bean) {
        this.bean = bean;
        // The string concatenation turns the score into text before it reaches setText.
        tv_sum_score.setText("" + bean.getShoScore());
        tv_dhb.setText("兑换比：" + bean.getExtension());
        tv_kdh.setText("可兑换" + bean.getExchange() + "推广币");
        tv_rmb.setText(exchangeAmount);
    }

    private void submit() {
        Map<String, Object> maps = new HashMap<>();
        // The signature is computed from the map as it is when getSignature is called. The token,
        // the exchange amount and the user access token therefore go in first, and the signature
        // entry is added afterwards.
        maps.put(Constant.TOKEN, SignUtil.getToken());
        maps.put("exchange", exchangeAmount);
        maps.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        maps.put(Constant.SIGNATURE, SignUtil.getSignature(maps));
        RetrofitUtils.getInstance(this, null)
                .getService()
                .bsExchangeScore(maps)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        // Status 1 marks success. The score-update event is posted for any
                        // EventBus subscribers and the screen closes.
                        if (response.body().getStatus() == 1) {
                            EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_SCORE, ""));
                            finish();
                        }
                        // The server's message is toasted on every successful response, whether or
                        // not the status is 1.
                        ToastUtil.showToastMsg(ExchangeScoreConfirmAct.this, response.body().getMsg());
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // On a transport failure the screen stays open and only the base
                        // callback's handling runs.
                        super.onFailed(msg);
                    }
                });
    }
}
