/*
 * Shows the shop's score balance, the exchange ratio and how much can be exchanged, all loaded
 * with one signed request. Submitting checks the typed amount against the exchangeable amount,
 * then opens ExchangeScoreConfirmAct with the loaded info and the amount as typed. The activity
 * registers with EventBus, so a MESSAGE_CODE_UPDATE_SCORE event loads the figures again.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ExchangeScoreAct extends BaseActivity {
    @BindView(R.id.tv_sum_score)
    TextView tv_sum_score;
    @BindView(R.id.tv_kdh)
    TextView tv_kdh;
    @BindView(R.id.tv_dhb)
    TextView tv_dhb;
    @BindView(R.id.et_rmb)
    EditText et_rmb;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * This stays null until the first successful info reply arrives. Until then, submit does
     * nothing.
     */
    BsScoreInfo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchangescore);
        // Registration happens before the first load, so an update event can trigger a reload at
        // any later time.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder navigationBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        navigationBuilder.setCenterColor(R.color.white)
                .setCenterText("积分兑换");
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
        loadData();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(et_rmb.getText().toString())){
                    ToastUtil.showToastMsg(ExchangeScoreAct.this,"请输入兑换数量");
                    return;
                }
                double amount;
                // Text that is not a number, such as ".", gets the same prompt as an empty field,
                // without crashing.
                try {
                    amount = Double.parseDouble(et_rmb.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToastMsg(ExchangeScoreAct.this,"请输入兑换数量");
                    return;
                }
                // The amount is compared with the server's exchangeable amount. With 100
                // available, "100" passes and "100.5" is refused.
                if (amount>bean.getExchange()){
                    ToastUtil.showToastMsg(ExchangeScoreAct.this,"超出可兑换数量");
                    return;
                }
                Intent intent=new Intent(ExchangeScoreAct.this,ExchangeScoreConfirmAct.class);
                intent.putExtra("bean",bean);
                // The raw text is sent rather than the parsed double, so "050" reaches the confirm
                // screen unchanged.
                intent.putExtra("amount",et_rmb.getText().toString());
                startActivity(intent);
                // The field is cleared after launching, so coming back shows an empty input.
                et_rmb.setText("");
            }
        });
    }
    private void initData(BsScoreInfo bsScoreInfo) {
        this.bean=bsScoreInfo;
        tv_sum_score.setText(bsScoreInfo.getShoScore()+"");
        tv_dhb.setText("兑换比："+bsScoreInfo.getExtension());
        tv_kdh.setText("可兑换"+bsScoreInfo.getExchange()+"推广币");
    }
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put(Constant.TOKEN, SignUtil.getToken());
        map.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put(Constant.SIGNATURE, SignUtil.getSignature(map));
        RetrofitUtils.getInstance(this, null).getService().bsScoreExchangeInfo(map)
                .enqueue(new ResultCallBack<BaseResp<BsScoreInfo>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsScoreInfo>> response) {
                        // Only status 1 updates the screen. Any other status shows the server's
                        // message and leaves the old figures and bean in place.
                        if (response.body().getStatus() == 1) {
                            initData(response.body().getData());
                        } else {
                            ToastUtil.showToastMsg(ExchangeScoreAct.this, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        super.onFailed(message);

                    }
                });
    }
    @Subscribe
    public void handle(MessageEvent messageEvent){
        if (messageEvent.code==MessageCode.MESSAGE_CODE_UPDATE_SCORE) {
            loadData();
        }
    }
}
