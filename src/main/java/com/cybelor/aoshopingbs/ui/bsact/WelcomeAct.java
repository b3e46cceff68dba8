/*
 * Decides where the app goes at launch. If the stored "isAgree" value is not "YES", it shows the
 * privacy agreement dialog and waits for its result on mHandler. Otherwise it opens MainActivity
 * when login data is stored, or the login screen when it is not, and closes itself. Accepting the
 * dialog saves "YES" and routes the same way, while dismissing saves an empty value and closes.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.HelpUtils;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.view.WarningDialgoManager;

public class WelcomeAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        initView();
    }

    private void initView() {

        if (!StoreUtil.get(this, "isAgree").equals("YES")) {
            WarningDialgoManager.createPrivateProtocol(this, "", mHandler);
        } else {
            if (!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                HelpUtils.toLogin(this);
            }
            // Finishing after routing keeps this screen off the back stack.
            finish();
        }
    }


    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.DIALOG_HANDLE:
                    StoreUtil.save(WelcomeAct.this, "isAgree", "YES");
                    // Repeats the routing in initView, so accepting the agreement leads where a
                    // returning user would go.
                    if (!TextUtils.isEmpty(LoginDataUtils.getInstance().getLoginData())) {
                        startActivity(new Intent(WelcomeAct.this, MainActivity.class));
                    } else {
                        HelpUtils.toLogin(WelcomeAct.this);
                    }
                    finish();
                    break;
                case MessageCode.DIALOG_DISMISS:
                    // An empty value is not "YES", so the agreement dialog appears again on the
                    // next launch.
                    StoreUtil.save(WelcomeAct.this, "isAgree", "");
                    finish();
                    break;
            }
            return false;
        }
    });
}
