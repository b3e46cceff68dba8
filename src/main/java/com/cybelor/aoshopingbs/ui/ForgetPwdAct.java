/*
 * A screen for setting a new password for the phone number passed in the "phone" extra.
 * ButterKnife binds the two password fields, and the toolbar's "完成" button checks that both are
 * filled before calling submit(1). submit sends a signed parameter map through bsEditPwd while a
 * loading indicator shows. A response with status 1 opens LoginAct and closes this screen.
 */
package com.cybelor.aoshopingbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.ui.bsact.LoginAct;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ForgetPwdAct extends BaseActivity {


    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    ClearEditText etConfirmPwd;
    /**
     * Read once in onCreate from the launching intent and sent unchanged as "phone".
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd_set);
        // Binding must follow setContentView and come before initToolBar, because the toolbar's
        // click listener reads etPwd and etConfirmPwd.
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The navigation bar is built into the parent of the ll_toolbar view.
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar)
                        .getParent());
        builder.setCenterColor(R.color.white).setCenterText("密码设置");
        builder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.setRightText("完成").setRightColor(R.color.white).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; whether the two entries match is not compared,
                // and both values are sent.
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请确认密码");
                    return;
                }

                submit(1);
            }
        });
        builder.create();
    }

    /**
     * type is sent as a string, while "status" is always "1".
     */
    private void submit(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("type", String.valueOf(type));
        map.put("status", String.valueOf(1));
        map.put("phone", phone);
        map.put("newPassword", etPwd.getText().toString());
        map.put("confirmPassword", etConfirmPwd.getText().toString());
        // The signature is computed over the map as it stands, so every field must be put before
        // this line to be covered by it.
        map.put("signature", SignUtil.getSignature(map));
        // Each callback calls stopLoading, so the indicator is cleared on both success and
        // failure.
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsEditPwd(map).enqueue(new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> result) {
                stopLoading();
                // Status 1 counts as success; any other status leaves the user on this screen with
                // only the message shown below.
                if (result.body().getStatus() == 1) {
                    ToastUtil.showToastMsg(mActivity, result.body().getMsg());
                    Intent intent = new Intent(mActivity, LoginAct.class);
                    startActivity(intent);
                    finish();
                }

                // This toast runs for every response, including after the success branch has
                // already shown the same message.
                ToastUtil.showToastMsg(ForgetPwdAct.this, result.body().getMsg());

            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                stopLoading();
            }
        });
    }

    @Override
    protected void initView() {

    }
}
