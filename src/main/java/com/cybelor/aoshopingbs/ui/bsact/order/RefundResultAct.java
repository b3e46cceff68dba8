/*
 * Shows the details of a return-and-refund request and, in one mode, lets the merchant confirm it
 * with a refund amount. The request record, the merchant's handling note and the mode all come
 * from the launching intent in onCreate, before initView reads them. Confirming validates the
 * typed amount, sends a signed request to the refund-approval service and closes the screen with
 * RESULT_OK when the server reports status 1.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 退货退款详情
 */
public class RefundResultAct extends BaseActivity {


    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_skdw)
    TextView tvRefundSkdw;
    @BindView(R.id.tv_refund_skzh)
    TextView tvRefundSkzh;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_handle_content)
    TextView tvHandleContent;
    /**
     * Mode from the intent; only 1 shows the amount field and confirm button, any other value
     * (default 0) is view-only.
     */
    private int type;
    private BsOrderItem bean;
    private String content;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_result);
        ButterKnife.bind(this);
        // initView reads this record without a null check, so the launcher must always pass a
        // "bean" extra.
        bean = (BsOrderItem) getIntent().getSerializableExtra("bean");
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 0);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder mBuilder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) this
                .findViewById(R.id.ll_toolbar).getParent());
        mBuilder.setCenterColor(R.color.white)
                .setCenterText("售后处理");
        mBuilder.setLeftImageRes(R.drawable.icon_arrow_left)
                .setLeftOnClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going back also reports RESULT_OK, so the caller cannot tell a confirmed
                        // refund from a plain exit by the result code.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
        mBuilder.create();
    }

    @Override
    protected void initView() {
        if(type==1){
            tvOk.setVisibility(View.VISIBLE);
            llAmount.setVisibility(View.VISIBLE);
        }else {
            tvOk.setVisibility(View.GONE);
            llAmount.setVisibility(View.GONE);
        }
        tvRefundType.setText("售后类型：退货退款");
        tvRefundReason.setText("售后原因："+bean.getReason());
        tvRefundAmount.setText("退款金额："+bean.getAmount());
        // Each line replaces the name only when its code matches, so codes 1 to 4 pick a channel
        // (e.g. 2 gives "微信") and any other code leaves "未选择".
        String name = "未选择";
        name = bean.getPayType() == 1 ? "支付宝" : name;
        name = bean.getPayType() == 2 ? "微信" : name;
        name = bean.getPayType() == 3 ? "银联" : name;
        name = bean.getPayType() == 4 ? "线下支付" : name;
        tvRefundSkzh.setText("收款账户："+name);

        tvHandleContent.setText("商家处理意见："+content);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // An empty field is rejected before parsing so the user gets the prompt rather than a
        // parse failure.
        if(TextUtils.isEmpty(etAmount.getText().toString())){
            ToastUtil.showToastMsg(mActivity,"请输入退款金额");
            return;
        }

        // Zero, negative and unreadable amounts (a lone ".") get the same prompt as an empty field.
        try {
            if(Double.parseDouble(etAmount.getText().toString())<=0){
                ToastUtil.showToastMsg(mActivity,"请输入退款金额");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToastMsg(mActivity,"请输入退款金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("refundSn",bean.getRefundSn());
        // The text is sent as typed, not the parsed double, so "12.50" reaches the server
        // unchanged.
        params.put("money",etAmount.getText().toString());
        params.put(Constant.TOKEN,SignUtil.getToken());
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // Put last because the signature is computed from the map as it stands, so every other
        // entry must be in place first.
        params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
        RetrofitUtils.getInstance(mActivity, null)
                .getService()
                .bsAgreeRefund(params)
                .enqueue(new ResultCallBack<BaseResp>( ) {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        // Only status 1 closes the screen; the server's message is shown in every
                        // case, so failures stay on screen with their reason.
                        if(response.body().getStatus()==1){
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                        ToastUtil.showToastMsg(mActivity,response.body().getMsg());
                    }
                });
    }
}
