/*
 * Runs sign-up: the user enters a real name, a phone number, an SMS code and the password twice,
 * picks an entry from a spinner and ticks an agreement box before submitting. onClick checks the
 * inputs in a fixed order, stops at the first failure with a toast and otherwise calls submit; the
 * code button calls getVerify and the agreement text calls loadProtocol. Each of the three
 * requests builds a parameter map, adds a signature computed over it and shows a loading
 * indicator, which both callbacks stop. The spinner keeps from current; it is sent with the
 * registration and saved afterwards.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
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
import com.cybelor.aoshopingbs.protocol.BsLoginData;
import com.cybelor.aoshopingbs.protocol.RegistProtocol;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.StringUtil;
import com.cybelor.aoshopingbs.util.TimeCount;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 注册
 */
public class RegistAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_nickname)
    ClearEditText et_nickname;

    @BindView(R.id.et_phone)
    ClearEditText et_phone;

    @BindView(R.id.tv_getVerify)
    TextView tv_getVerify;

    @BindView(R.id.et_verifycode)
    ClearEditText et_verifycode;

    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;

    @BindView(R.id.et_confirm_pwd)
    ClearEditText et_confirm_pwd;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_protocl)
    TextView tv_protocl;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Drives the countdown on the get-code button; it is started only after the server accepts a
     * code request.
     */
    private TimeCount timeCount;
    /**
     * One-based spinner position as a string, defaulting to "1" for the first entry until a
     * selection event arrives.
     */
    private String from = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(RegistAct.this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        builder.setCenterColor(R.color.white)
                .setCenterText("注册");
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
        // timeCount must exist before any click can reach getVerify, because a successful code
        // request calls timeCount.start().
        timeCount = new TimeCount(60000, 1000);
        timeCount.setView(tv_getVerify);
        tv_getVerify.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_protocl.setOnClickListener(this);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are zero-based, so the first item gives "1", the second "2", and so
                // on.
                from = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getVerify:
                // Only emptiness is checked before requesting a code; the number's format is left
                // to the server.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showToastMsg(RegistAct.this, "请输入手机号");
                    return;
                }
                getVerify();
                break;
            case R.id.tv_ok:

                // The checks run in this order and return at the first failure, so each tap shows
                // at most one toast.
                if (TextUtils.isEmpty(et_nickname.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(et_verifycode.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请输入短信验证码");
                    return;
                }

                // Only the minimum of 6 characters is checked here: "abc12" is rejected and
                // "abc123" passes.
                if (TextUtils.isEmpty(et_pwd.getText().toString()) || et_pwd.getText().toString().length() < 6) {
                    ToastUtil.showToastMsg(mActivity, "6~18位字母数字符号组成");
                    return;
                }

                // The confirmation is compared with StringUtil.isEquals, and a mismatch stops the
                // submit.
                if (!StringUtil.isEquals(et_confirm_pwd.getText().toString(), et_pwd.getText().toString())) {
                    ToastUtil.showToastMsg(mActivity, "请再次输入密码");
                    return;
                }

                if (!checkbox.isChecked()) {
                    ToastUtil.showToastMsg(mActivity, "请阅读并同意协议");
                    return;
                }

                submit();
                break;
            case R.id.tv_protocl:
                loadProtocol(true);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        map.put("token", SignUtil.getToken());
        map.put("type", Constant.SMS_TYPE.REGIST);
        // The signature is added after every other key, so the map passed to getSignature already
        // holds all of them.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();

        // ResultCallBack routes the response; onFailed runs the base handling first and then hides
        // the loading indicator.
        RetrofitUtils.getInstance(RegistAct.this, null)
                .getService()
                .bsGetVerufy(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        // The countdown starts only on status 1, but the server's message is shown
                        // as a toast either way.
                        if (response.body().getStatus() == 1) {
                            timeCount.start();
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

    /**
     * 提交注册
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        map.put("token", SignUtil.getToken());
        map.put("realname", (et_nickname.getText().toString()));
        map.put("code", et_verifycode.getText().toString());
        map.put("password", et_pwd.getText().toString());
        map.put("password_confirm", et_confirm_pwd.getText().toString());
        map.put("from", from);
        // Also added last, after from, so the map being signed contains every registration field.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();

        RetrofitUtils.getInstance(RegistAct.this, null)
                .getService()
                .bsRegist(map)
                .enqueue(new ResultCallBack<BaseResp<BsLoginData>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsLoginData>> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            BsLoginData data = response.body().getData();
                            // The entered password is stored into the returned info before the
                            // login data is turned into JSON and saved.
                            data.getInfo().setPassword(et_pwd.getText().toString());
                            LoginDataUtils.getInstance().saveLoginData(GsonUtil.toJson(data));
                            // The chosen spinner value is kept under "login_from" alongside the
                            // login data.
                            StoreUtil.save(RegistAct.this, "login_from", from);
                            startActivity(new Intent(RegistAct.this, RegistSuccessAct.class));
                            // finish removes this screen, so backing out of the success screen
                            // does not return to the filled form.
                            finish();
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }

    /**
     * 加载注册协议
     */
    private void loadProtocol(boolean showProtocol) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SignUtil.getToken());
        // Only the token is signed here, because this request carries no user input.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();

        RetrofitUtils.getInstance(RegistAct.this, null)
                .getService()
                .bsRegistProtocol(map)
                .enqueue(new ResultCallBack<BaseResp<RegistProtocol>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<RegistProtocol>> response) {
                        stopLoading();
                        // On success the title and content go into the extras under the keys that
                        // RegistProtocolAct reads.
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(RegistAct.this, RegistProtocolAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", response.body().getData().getTitle());
                            bundle.putString("content", response.body().getData().getContent());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }
}
