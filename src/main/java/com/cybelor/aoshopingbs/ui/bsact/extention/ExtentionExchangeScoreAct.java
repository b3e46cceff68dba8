/*
 * Shows the user's score and exchange ratio, takes an amount to exchange, and passes it with the
 * loaded score record to ExtentionExchangeScoreConfirmAct. onCreate binds the views, registers for
 * EventBus events, builds the toolbar and calls initView, which starts loadData and attaches the
 * submit handler. loadData sends a signed request, and on status 1 initData stores the record in
 * bean and fills the labels. bean stays null until that happens, and the submit handler checks for
 * this. When the confirm screen posts the update-score message, handle reloads the data so the
 * shown score reflects the exchange.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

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

public class ExtentionExchangeScoreAct extends BaseActivity {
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
     * Last score record from the server, null until the first successful load.
     */
    BsScoreInfo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchangescore);
        ButterKnife.bind(this);
        // Needed for handle to receive the update-score message that the confirm screen posts.
        EventBus.getDefault().register(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation is built on the parent of the ll_toolbar view, so the layout must contain
        // that id.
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
        loadData();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the score has loaded there is nothing to check the amount against.
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(et_rmb.getText().toString())) {
                    ToastUtil.showToastMsg(ExtentionExchangeScoreAct.this, "请输入兑换数量");
                } else if (Double.parseDouble(et_rmb.getText().toString()) > Double.parseDouble(bean.getScore())) {
                    ToastUtil.showToastMsg(ExtentionExchangeScoreAct.this, "超出可兑换数量");
                } else {
                    Intent intent = new Intent(ExtentionExchangeScoreAct.this, ExtentionExchangeScoreConfirmAct.class);
                    // Sent as a Serializable extra, which the confirm screen reads back with
                    // getSerializableExtra.
                    intent.putExtra("bean", bean);
                    intent.putExtra("amount", et_rmb.getText().toString());
                    startActivity(intent);
                    // Clears the field once the confirm screen has been launched.
                    et_rmb.setText("");
                }
            }
        });
    }

    private void initData(BsScoreInfo bean) {
        this.bean = bean;
        // The same score string is what the submit handler parses as the upper limit.
        tv_sum_score.setText(bean.getScore() + "");
        tv_dhb.setText("兑换比：" + bean.getBl());
        tv_kdh.setText("可兑换" + bean.getScore() + "积分");
    }

    private void loadData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(Constant.TOKEN, SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature covers the map as it stands at this point, so any new parameter must be
        // put before this line.
        paramsMap.put(Constant.SIGNATURE, SignUtil.getSignature(paramsMap));

        RetrofitUtils.getInstance(this, null).getService().bsExtentionMyScore(paramsMap).enqueue(new ResultCallBack<BaseResp<BsScoreInfo>>() {
            @Override
            protected void onSuccess(Response<BaseResp<BsScoreInfo>> response) {
                // Any status other than 1 leaves bean and the labels unchanged and shows the
                // server's message.
                if (response.body().getStatus() == 1) {
                    initData(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(ExtentionExchangeScoreAct.this, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String s) {
                // Failures get only the base callback's handling, and bean keeps its previous
                // value.
                super.onFailed(s);
            }
        });
    }

    // Reloads the score after an exchange has been confirmed
    @Subscribe
    public void handle(MessageEvent event) {
        // Events with other codes are ignored.
        if (event.code == MessageCode.MESSAGE_CODE_UPDATE_SCORE) {
            loadData();
        }
    }
}
