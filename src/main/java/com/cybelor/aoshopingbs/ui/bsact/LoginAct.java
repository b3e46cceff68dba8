/*
 * Signs a user in with an account and password, and starts a password reset by SMS. The listeners
 * set in initView check the fields and call login, or show a confirm dialog whose Handler message
 * leads to getVerify. The spinner keeps the chosen login source in from. Both requests build a
 * parameter map, sign it last and show a loading indicator that each callback branch stops. A
 * successful login saves the returned data and the source, opens MainActivity and finishes this
 * screen.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.BsLoginData;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class LoginAct extends BaseActivity {
    @BindView(R.id.et_account)
    ClearEditText et_account;
    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;
    /**
     * Login source, sent as "from" and saved on success; it is the spinner position plus one, and
     * stays "1" until a selection is reported.
     */
    private String from = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // Binding must follow setContentView so the views exist, and initView relies on the bound
        // fields.
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder defaultBuilder = new DefaultNavigation.DefaultBuilder(this,
                (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        defaultBuilder.setCenterColor(R.color.white)
                .setCenterText("登录");
        defaultBuilder.create();
    }

    @Override
    protected void initView() {
        tv_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginAct.this, RegistAct.class));
            }
        });
        tv_forgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty account opens the dialog; its text includes that account and
                // its handler is sendVerHandler.
                if(!TextUtils.isEmpty(et_account.getText().toString())){
                    WarningDialgoManager.createWarningDialog(LoginAct.this,"你的账户当前已绑定手机号，可以通过短信验证码重置账号登录密码是否发送验证码信息到："+et_account.getText().toString()
                            ,"确定",sendVerHandler);
                }else{
                    ToastUtil.showToastMsg(mActivity,"请输入手机号");
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are checked for empty, untrimmed text before any request, so a field
                // of spaces passes.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    ToastUtil.showToastMsg(LoginAct.this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.showToastMsg(LoginAct.this, "请输入密码");
                    return;
                }
                login();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 gives "1" and position 2 gives "3".
                from = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Callback for the forgot-password dialog. getVerify runs only for messages whose what is
     * MessageCode.DIALOG_HANDLE, and returning false lets the Handler's own handleMessage see the
     * message too.
     */
    private Handler sendVerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MessageCode.DIALOG_HANDLE){
                getVerify();
            }
            return false;
        }
    });
    /**
     * Requests an SMS code for resetting the password, keyed by the trimmed account. On status 1
     * it opens PwdForgetVerifyAct with the same phone.
     */
    private void getVerify() {
        // type 3: reset login password
        Map<String, Object> params = new HashMap<>();
        params.put("phone", et_account.getText().toString().trim());
        params.put("token", SignUtil.getToken());
        params.put("type", Constant.SMS_TYPE.FORGET_PWD);
        // The signature is taken from the map after every other entry is in, so an entry put after
        // this line would not be part of what it is given.
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsGetVerufy(params)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(LoginAct.this, PwdForgetVerifyAct.class);
                            intent.putExtra("phone", et_account.getText().toString().trim());
                            startActivity(intent);
                        }
                        // Shown after both outcomes, so a success also toasts the server message.
                        ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // The superclass handling runs first, then the loading indicator is
                        // dismissed.
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }
    /**
     * Sends the untrimmed account and password with the current from value; only status 1 changes
     * any state.
     */
    private void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", et_account.getText().toString());
        params.put("token", SignUtil.getToken());
        params.put("password", et_pwd.getText().toString());
        params.put("from", from);
        params.put("signature", SignUtil.getSignature(params));
        showLoading();
        RetrofitUtils.getInstance(this, null).getService().bsLogin(params)
                .enqueue(new ResultCallBack<BaseResp<BsLoginData>>() {
                    @Override
                    protected void onSuccess(Response<BaseResp<BsLoginData>> response) {
                        stopLoading();
                        if (response.body().getStatus() == 1) {
                            // The login data is stored as JSON before MainActivity starts, and
                            // finishing afterwards takes this screen off the back stack.
                            LoginDataUtils.getInstance().saveLoginData(GsonUtil.toJson(response.body().getData()));
                            // Saves the source under "login_from", the same value that was sent
                            // with this request.
                            StoreUtil.save(LoginAct.this, "login_from", from);
                            startActivity(new Intent(LoginAct.this, MainActivity.class));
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
}
