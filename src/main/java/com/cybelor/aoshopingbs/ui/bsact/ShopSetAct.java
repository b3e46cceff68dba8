/*
 * Settings screen for a shop or manufacturer account, offering password, about, feedback, cache
 * clearing, version check and logout. Confirmation dialogs from WarningDialgoManager report back
 * through Handlers, and a message whose what is DIALOG_HANDLE triggers the confirmed action. The
 * version check sends a signed request and stores the returned UpdateBean in checkBean. It then
 * shows an update dialog whose confirmation starts DownloadService with that bean's path. A stored
 * "login_from" value of "1" switches the title and hides logout.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.ResultCallBack;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.base.BaseActivity;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.protocol.UpdateBean;
import com.cybelor.aoshopingbs.service.DownloadService;
import com.cybelor.aoshopingbs.util.AndroidUtil;
import com.cybelor.aoshopingbs.util.DataCleanManager;
import com.cybelor.aoshopingbs.util.HelpUtils;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.ToastUtil;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;
import com.cybelor.aoshopingbs.view.navigation.DefaultNavigation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ShopSetAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_pwd_set)
    TextView tv_pwd_set;
    @BindView(R.id.tv_aboutus)
    TextView tv_aboutus;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_clearcache)
    TextView tv_clearcache;
    @BindView(R.id.rl_checkver)
    RelativeLayout rl_checkver;
    @BindView(R.id.tv_current_ver)
    TextView tv_current_ver;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    /**
     * Receives the clear-cache dialog result. On confirmation it deletes under the app cache
     * directory, prints and swallows any exception, and still shows the success toast. Returning
     * false lets the plain Handler's own no-op handleMessage run as well.
     */
    private Handler clearCacheHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MessageCode.DIALOG_HANDLE) {
                try {
                    DataCleanManager.deleteFolderFile(new File(getCacheDir().getPath()).getPath(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posts the toast one second (1000 ms) later on the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMsg(ShopSetAct.this, "清除成功");
                    }
                }, 1000);
            }
            return false;
        }
    });

    /**
     * On a confirmed logout it first opens the login screen, then logs out of the chat client and
     * broadcasts MESSAGE_CODE_LOGOUT on EventBus so other subscribers can react. It then clears
     * the stored login data and closes this screen.
     */
    private Handler logoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MessageCode.DIALOG_HANDLE) {
                HelpUtils.toLogin(ShopSetAct.this);
                EMClient.getInstance().logout(true);
                EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_LOGOUT, ""));
                LoginDataUtils.getInstance().clearLoginData();
                finish();
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopset);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    @Override
    protected void initToolBar() {
        DefaultNavigation.DefaultBuilder builder = new DefaultNavigation.DefaultBuilder(this, (ViewGroup) findViewById(R.id.ll_toolbar).getParent());
        // A stored value of "1" selects the manufacturer title; every other value gets the shop
        // title.
        if (StoreUtil.get(mActivity, "login_from").equals("1")) {
            builder.setCenterColor(R.color.white).setCenterText("厂商设置");
        } else {
            builder.setCenterColor(R.color.white).setCenterText("店铺设置");
        }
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
        tv_clearcache.setOnClickListener(this);
        tv_aboutus.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_checkver.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_pwd_set.setOnClickListener(this);

        String version = AndroidUtil.getAppVersion(this);
        tv_current_ver.setText("当前版本V" + version);


        String from = StoreUtil.get(mActivity, "login_from");
        // Visibility is reset to visible before the check, so only "1" hides logout.
        tv_logout.setVisibility(View.VISIBLE);
        if (from.equals("1"))
            tv_logout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Only the six views registered in initView reach this switch; any other ID falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.rl_checkver:
                checkVersion();
                break;
            case R.id.tv_aboutus:
                startActivity(new Intent(this, AboutUsAct.class));
                break;
            case R.id.tv_clearcache:
                // The dialog receives the handler, and the user's choice comes back to
                // clearCacheHandler as a message.
                WarningDialgoManager.createWarningDialog(this, "清除缓存", "清除", clearCacheHandler);
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedbackAct.class));
                break;
            case R.id.tv_logout:
                WarningDialgoManager.createWarningDialog(this, "确定要退出登录？", "确定", logoutHandler);
                break;
            case R.id.tv_pwd_set:
                startActivity(new Intent(this, PwdSetAct.class));
                break;
        }
    }

    private void checkVersion() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The signature is computed over a map that already holds token, access token and type 2,
        // so it must be the last entry added; anything put in afterwards would not be signed.
        paramsMap.put("token", SignUtil.getToken());
        paramsMap.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        paramsMap.put("type", 2);
        paramsMap.put("signature", SignUtil.getSignature(paramsMap));
        // Both callbacks call stopLoading, so the loading indicator ends on success and on failure
        // alike.
        showLoading();
        RetrofitUtils.getInstance(this,null).getService().bsCheckVersion(paramsMap).enqueue(new ResultCallBack<BaseResp<UpdateBean>>() {

            @Override
            protected void onSuccess(Response<BaseResp<UpdateBean>> response) {
                stopLoading();
                // Status 1 means success, but a null data field shows no dialog and no message;
                // any other status shows the server's message as a toast.
                if (response.body().getStatus() == 1) {
                    if (response.body().getData() != null)
                        checkVersionUpdate(response.body().getData());
                } else {
                    ToastUtil.showToastMsg(mActivity, response.body().getMsg());
                }
            }

            @Override
            protected void onFailed(String msg) {
                // The base class handles the failure message first; this override only adds hiding
                // the loading indicator.
                super.onFailed(msg);
                stopLoading();
            }
        });
    }

    /**
     * Kept so that mHandler can read the download path when the user confirms the update dialog;
     * it is set before that dialog is shown.
     */
    private UpdateBean checkBean;

    private void checkVersionUpdate(UpdateBean bean) {
        checkBean = bean;
        WarningDialgoManager.checkVersion(mActivity, mHandler, bean);

    }

    /**
     * Receives the update dialog result: DIALOG_HANDLE starts DownloadService with the stored path
     * under "downUrl" and "downloadAPK" under "from". MESSAGE_CODE_EXIT_APP finishes the screen
     * and then ends the whole process through System.exit(0).
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.DIALOG_HANDLE:
                    Intent intent = new Intent(mActivity, DownloadService.class);
                    intent.putExtra("downUrl", checkBean.getPath());
                    intent.putExtra("from", "downloadAPK");
                    startService(intent);
                    break;
                case MessageCode.MESSAGE_CODE_EXIT_APP:
                    finish();
                    System.exit(0);
                    break;
            }
            return false;
        }
    });


}
