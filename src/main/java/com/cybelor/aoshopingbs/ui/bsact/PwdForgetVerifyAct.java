/*
 * Second step of password recovery: it shows the phone number received from the previous screen,
 * can request an SMS code for it, and submits the entered code for checking. Both requests send a
 * signed map with the FORGET_PWD SMS type and show a loading indicator until the callback arrives.
 * The resend countdown starts only after the server accepts a send request. When the code is
 * accepted, ForgetPwdAct opens with the same phone number.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.ui.ForgetPwdAct;
import com.cybelor.aoshopingbs.util.TimeCount;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PwdForgetVerifyAct extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tv_toast)
    TextView tv_toast;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_verifycode)
    ClearEditText et_verifycode;
    @BindView(R.id.tv_getVerify)
    TextView tv_getVerify;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * A 60-second countdown tied to the get-code button; it starts only after a successful send
     * and is cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd_verify);
        ButterKnife.bind(this);
        // Used both for display and as the "phone" parameter of both requests.
        phone = getIntent().getStringExtra("phone");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white).setCenterText("验证码填写");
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
        tv_getVerify.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // 60000 ms in total with a 1000 ms tick gives 60 one-second steps, shown on tv_getVerify.
        timeCount = new TimeCount(60000, 1000);
        timeCount.setView(tv_getVerify);

        // getToast returns HTML with a font tag around the word for "code", so Html.fromHtml shows
        // that word in red. The phone number is set on its own view.
        tv_toast.setText(Html.fromHtml(getToast()));
        tv_phone.setText(phone);
    }

    private String getToast() {
        StringBuffer buffer = new StringBuffer()
                .append("我们已发送了")
                .append("<font color='#E40D2C'>")
                .append("验证码")
                .append("</font>")
                .append("到您的手机：");
        return buffer.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getVerify:
                getVerify();
                break;
            case R.id.tv_submit:
                // Only emptiness is checked before the request; the length and format of the code
                // are left to the server.
                if (TextUtils.isEmpty(et_verifycode.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入验证码");
                    return;
                }

                submit();
                break;
        }
    }

    private void getVerify(){

        // The signature is computed last, over phone, token and type, so it covers every other
        // parameter sent.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", SignUtil.getToken());
        params.put("type", Constant.SMS_TYPE.FORGET_PWD);
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this , null).getService().bsGetVerufy(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // The server message is shown whatever the status, so a failed send also reports
                // its reason; only status 1 starts the countdown.
                if (response.body().getStatus() == 1) {
                    timeCount.start();
                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                // stopLoading is also called when the request fails, so the indicator does not
                // stay on screen.
                stopLoading();

            }
        });

    }

    private void submit(){

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The code is sent exactly as typed, without trimming.
        params.put("code", et_verifycode.getText().toString());
        params.put("token", SignUtil.getToken());
        params.put("type", Constant.SMS_TYPE.FORGET_PWD);
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this , null).getService().bsForgetVerify(params).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                stopLoading();
                // On success the next screen is opened but this one is not finished, so pressing
                // back returns here.
                if (response.body().getStatus() == 1) {
                    Intent intent = new Intent(mActivity , ForgetPwdAct.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                ToastUtil.showToastMsg(mActivity, response.body().getMsg());
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                stopLoading();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled on destroy, so it does not keep updating the button of a
        // destroyed activity.
        timeCount.cancel();
    }
}
