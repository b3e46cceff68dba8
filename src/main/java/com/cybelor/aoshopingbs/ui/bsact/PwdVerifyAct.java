/*
 * Takes the SMS code for a password reset. PwdSetAct opens this screen after a code has been sent,
 * passing the phone as an extra. submit sends phone, code and tokens through bsForgetVerify. On
 * status 1 it returns RESULT_OK and closes, which lets PwdSetAct skip the old password. The resend
 * link calls getVerify, and the countdown on that link starts only after a send from this screen
 * succeeds.
 */
package com.cybelor.aoshopingbs.ui.bsact;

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
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.TimeCount;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PwdVerifyAct extends BaseActivity implements View.OnClickListener {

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
     * Built in initView with 60000 and 1000 and attached to tv_getVerify. It is started only by a
     * successful resend and is cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * Replaced in onCreate by the "phone" extra, which is null if the starter omitted it. It is
     * used only when there is no stored login data.
     */
    private String phone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd_verify);
        ButterKnife.bind(this);

        phone=getIntent().getStringExtra("phone");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder mDefaultBuilder = new DefaultNavigation.DefaultBuilder(this,(ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        mDefaultBuilder.setCenterColor(R.color.white).setCenterText("验证码填写");
        mDefaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        mDefaultBuilder.create();
    }

    @Override
    protected void initView() {

        tv_getVerify.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        timeCount=new TimeCount(60000,1000);
        timeCount.setView(tv_getVerify);
        // Html.fromHtml renders the font tag, so the word "验证码" shows in the given colour within
        // the plain sentence.
        tv_toast.setText(Html.fromHtml(getToast()));
        // The stored login phone takes precedence over the extra; the same choice is repeated in
        // getVerify and submit.
        if(!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())){
            tv_phone.setText(LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
        }else{
            tv_phone.setText(phone);
        }

    }
    private String getToast(){
        StringBuffer text = new StringBuffer();
        text.append("我们已发送了");
        text.append("<font color='#E40D2C'>");
        text.append("验证码");
        text.append("</font>");
        text.append("到您的手机：");
        return text.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_getVerify:
                getVerify();
                break;
            case R.id.tv_submit:
                // Only emptiness is checked; the code's format is not checked here.
                if(TextUtils.isEmpty(et_verifycode.getText().toString())){
                    ToastUtil.showToastMsg(mActivity,"请输入验证码");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Resends the code with the same phone choice and SMS type that PwdSetAct used for the first
     * send.
     */
    private void getVerify(){
        Map<String,Object> map=new HashMap<>();
        if(!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())){
            map.put("phone",LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
        }else{
            map.put("phone",phone);
        }

        map.put("token", SignUtil.getToken());
        map.put("type",Constant.SMS_TYPE.FORGET_PWD);//3.忘记密码
        // Added after every other entry, so the signature covers phone, token and type.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();
        RetrofitUtils.getInstance(this,null).getService()
                .bsGetVerufy(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        if(response.body().getStatus()==1){
                            // The countdown starts only on status 1, so a rejected send leaves the
                            // link ready to tap again.
                            timeCount.start();
                        }

                        ToastUtil.showToastMsg(mActivity,response.body().getMsg());

                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }


    /**
     * Verifies the entered code. Success is reported to the caller through the activity result
     * instead of being stored here.
     */
    private void submit(){
        Map<String,Object> map=new HashMap<>();
        if(!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())){
            map.put("phone",LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
        }else{
            map.put("phone",phone);
        }

        map.put("code",et_verifycode.getText().toString());
        map.put("token", SignUtil.getToken());
        // The access token is always read from the stored login result, even on the branch that
        // uses the phone from the extra.
        map.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        map.put("type",Constant.SMS_TYPE.FORGET_PWD);//3.忘记密码
        map.put("signature", SignUtil.getSignature(map));

        showLoading();
        RetrofitUtils.getInstance(this,null).getService()
                .bsForgetVerify(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        if(response.body().getStatus()==1){
                            // PwdSetAct reads RESULT_OK under request code 100. Leaving by the
                            // toolbar arrow or back finishes without setting a result, which
                            // PwdSetAct treats as a failed reset.
                            setResult(RESULT_OK);
                            finish();
                        }

                        ToastUtil.showToastMsg(mActivity,response.body().getMsg());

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
        // Cancelling stops further ticks from updating tv_getVerify after the screen is gone.
        timeCount.cancel();
    }
}
