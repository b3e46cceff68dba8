/*
 * Lets the user change either the login password (type 1) or the payment password (type 2), chosen
 * with a radio group. The toolbar's "完成" button checks that the fields are filled and calls
 * submit, which sends a signed map through bsEditPwd and closes the screen when the reply status
 * is 1. The forgot-password path runs from tv_forgetpwd to a warning dialog, then sendVerHandler,
 * then getVerify, which requests an SMS code and opens PwdVerifyAct with request code 100.
 * onActivityResult then either keeps forgetType set and hides the old-password row, or resets it.
 * While forgetType is not -1, the old password is neither required nor sent, and submit sends
 * status 1.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The activity listens for clicks on tv_forgetpwd. The radio group and the toolbar buttons use
 * their own anonymous listeners.
 */
public class PwdSetAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_loginpwd)
    RadioButton rb_loginpwd;

    @BindView(R.id.ll_origin)
    LinearLayout ll_origin;
    @BindView(R.id.tv_origin_title)
    TextView tv_origin_title;
    @BindView(R.id.et_origin_pwd)
    ClearEditText et_origin_pwd;

    @BindView(R.id.tv_pwd_title)
    TextView tv_pwd_title;
    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;

    @BindView(R.id.tv_confirm_title)
    TextView tv_confirm_title;
    @BindView(R.id.et_confirm_pwd)
    ClearEditText et_confirm_pwd;

    @BindView(R.id.tv_toast)
    TextView tv_toast;

    @BindView(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;

    @BindView(R.id.tv_login_account)
    TextView tv_login_account;


    /**
     * Changed only by the radio group listener. It picks which set of empty-field messages the
     * "完成" button shows, and submit sends it as the "type" field, "1" or "2".
     */
    private int type=1;//1:登录  2:支付
    /**
     * -1 means the old password is required. 1 or 2 records which password type the SMS reset was
     * started for. It is set when the reset dialog is confirmed and goes back to -1 unless the
     * code is then sent and verified.
     */
    private int forgetType=-1;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_pwd);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        // The toolbar is built into the parent of the ll_toolbar view from the layout, so
        // act_edit_pwd must contain that view.
        DefaultNavigation.DefaultBuilder mDefaultBuilder=new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        mDefaultBuilder.setCenterColor(R.color.white).setCenterText("密码设置");
        mDefaultBuilder.setLeftImageRes(R.drawable.icon_arrow_left).setLeftOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Validation here checks only that each field is non-empty. Nothing here compares the new
        // and confirm values or checks their length.
        mDefaultBuilder.setRightText("完成").setRightColor(R.color.white).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(type==1){
                    // The old-password field is required only when forgetType is -1. After a
                    // verified SMS reset, forgetType holds 1 or 2 and this check is skipped.
                    if(forgetType==-1&&TextUtils.isEmpty(et_origin_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请输入原密码");
                        return;
                    }

                    if(TextUtils.isEmpty(et_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请输入新密码");
                        return;
                    }

                    if(TextUtils.isEmpty(et_confirm_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请确认密码");
                        return;
                    }
                }

                if(type==2){
                    if(forgetType==-1&&TextUtils.isEmpty(et_origin_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请输入原支付密码");
                        return;
                    }

                    if(TextUtils.isEmpty(et_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请输入新支付密码");
                        return;
                    }

                    if(TextUtils.isEmpty(et_confirm_pwd.getText().toString())){
                        ToastUtil.showToastMsg(mActivity,"请确认支付密码");
                        return;
                    }
                }

                // Passes the field explicitly; submit's parameter of the same name shadows it.
                submit(type);
            }
        });
        mDefaultBuilder.create();
    }

    @Override
    protected void initView() {
        // Both the login result and its info are null-checked before the phone is read. If either
        // is missing, the account line keeps its layout text.
        if(LoginDataUtils.getInstance().getLoginResult()!=null&&LoginDataUtils.getInstance().getLoginResult().getInfo()!=null){
            tv_login_account.setText("登录账号："+LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
        }

        tv_forgetpwd.setOnClickListener(this);

        rb_loginpwd.isChecked();


        // Every switch clears all three password fields, so text typed for one password type is
        // never submitted as the other. For example, if forgetType is 1 and the user reselects the
        // login option, the old-password row, the account line and the forgot link stay hidden.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_loginpwd:
                        type=1;
                        ll_origin.setVisibility(View.VISIBLE);
                        tv_login_account.setVisibility(View.VISIBLE);
                        tv_forgetpwd.setVisibility(View.VISIBLE);
                        if(forgetType==1){
                            ll_origin.setVisibility(View.GONE);
                            tv_login_account.setVisibility(View.GONE);
                            tv_forgetpwd.setVisibility(View.GONE);
                        }
                        et_confirm_pwd.setText("");
                        et_origin_pwd.setText("");
                        et_pwd.setText("");
                        // Only the login option sets this hint; the payment option clears it.
                        tv_toast.setText("密码是6位纯数字");
                        break;
                    case R.id.rb_paypwd:
                        type=2;
                        et_confirm_pwd.setText("");
                        et_origin_pwd.setText("");
                        et_pwd.setText("");
                        ll_origin.setVisibility(View.VISIBLE);
                        // The account line is hidden for the payment password even when no reset
                        // is in progress.
                        tv_login_account.setVisibility(View.GONE);
                        tv_forgetpwd.setVisibility(View.VISIBLE);
                        if(forgetType==2){
                            ll_origin.setVisibility(View.GONE);
                            tv_login_account.setVisibility(View.GONE);
                            tv_forgetpwd.setVisibility(View.GONE);
                        }
                        tv_toast.setText("");
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_forgetpwd:
                // The reset dialog opens only when the stored login data string is non-empty;
                // otherwise the click does nothing. The confirm button reports back through
                // sendVerHandler.
                if(!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())){
                    WarningDialgoManager.createWarningDialog(this,"你的账户当前已绑定手机号，可以通过短信验证码重置账号登录密码是否发送验证码信息到："+LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone(),"确定",sendVerHandler);
                }

                break;
        }
    }
    /**
     * Receives the dialog's confirm message. Returning false lets the Handler's own handleMessage
     * run as well, which this Handler does not override.
     */
    private Handler sendVerHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case MessageCode.DIALOG_HANDLE:
                    // forgetType is set as soon as the user confirms, before the code is sent or
                    // verified, and from then on submit sends status 1. A failed send, or a return
                    // from the verify screen without a verified code, sets it back to -1.
                    if(type==1){
                        forgetType=1;
                    }else{
                        forgetType=2;
                    }
                    getVerify();
                    break;
            }
            return false;
        }
    });

    /**
     * Requests the SMS code for the logged-in phone. On success it opens PwdVerifyAct, which does
     * not start its own send on opening.
     */
    private void getVerify(){
        Map<String,Object> map=new HashMap<>();
        map.put("phone",LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());

        map.put("token", SignUtil.getToken());
        map.put("type",Constant.SMS_TYPE.FORGET_PWD);//3.忘记密码
        // The signature is added last so that it is computed over every other entry already in the
        // map.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();
        RetrofitUtils.getInstance(this,null).getService()
                .bsGetVerufy(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        // Only status 1 opens the verify screen. Any other status clears
                        // forgetType, so the next submit again needs the old password.
                        if(response.body().getStatus()==1){
                            Intent intent=new Intent(PwdSetAct.this,PwdVerifyAct.class);
                            intent.putExtra("phone",LoginDataUtils.getInstance().getLoginResult().getInfo().getPhone());
                            // Request code 100 is the value onActivityResult checks.
                            startActivityForResult(intent,100);
                        } else {
                            forgetType=-1;
                        }

                        // The server's message is shown whether or not the status was 1.
                        ToastUtil.showToastMsg(mActivity,response.body().getMsg());

                    }

                    @Override
                    protected void onFailed(String msg) {
                        // A request failure also resets forgetType, undoing the value set when the
                        // dialog was confirmed.
                        super.onFailed(msg);
                        stopLoading();
                        forgetType=-1;
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is set by PwdVerifyAct only after the code is verified. Any other result,
        // including leaving with back, resets forgetType.
        if(requestCode==100) {
            if (resultCode == RESULT_OK) {
                // Hides the rows for whichever option is selected now. The radio listener hides
                // them again when the user returns to the option matching forgetType.
                ll_origin.setVisibility(View.GONE);
                tv_login_account.setVisibility(View.GONE);
                tv_forgetpwd.setVisibility(View.GONE);

            } else {
                forgetType=-1;
            }
        }
    }

    /**
     * Sends the password change. Its shape depends on forgetType: -1 sends status 0 with
     * oldPassword, and any other value sends status 1 without it.
     */
    private void submit(int type){
        Map<String,Object> map=new HashMap<>();
        map.put("token", SignUtil.getToken());
        map.put("type",String.valueOf(type));
        // The user access token comes from the stored login result; it is not null-checked here.
        map.put(Constant.USER_ACCESSTOKEN,LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());

        if(forgetType==-1){
            map.put("status",String.valueOf(0));//1.忘记密码   0.原始密码修改
            map.put("oldPassword",et_origin_pwd.getText().toString());
            map.put("newPassword",et_pwd.getText().toString());
            map.put("confirmPassword",et_confirm_pwd.getText().toString());
        }else{
            map.put("status",String.valueOf(1));//1.忘记密码   0.原始密码修改
            map.put("newPassword",et_pwd.getText().toString());
            map.put("confirmPassword",et_confirm_pwd.getText().toString());
        }

        // The signature is put last so that it covers type, status and the passwords chosen above.
        map.put("signature", SignUtil.getSignature(map));

        showLoading();
        RetrofitUtils.getInstance(this,null).getService()
                .bsEditPwd(map)
                .enqueue(new ResultCallBack<BaseResp>() {
                    @Override
                    protected void onSuccess(Response<BaseResp> response) {
                        stopLoading();
                        // The screen closes only on status 1. Otherwise the fields stay as typed,
                        // so the user can correct them and submit again.
                        if(response.body().getStatus()==1){
                            finish();
                        }
                        ToastUtil.showToastMsg(PwdSetAct.this,response.body().getMsg());

                    }

                    @Override
                    protected void onFailed(String msg) {
                        // A failed request only hides the loading view; forgetType and the fields
                        // are left as they were.
                        super.onFailed(msg);
                        stopLoading();
                    }
                });
    }
}
