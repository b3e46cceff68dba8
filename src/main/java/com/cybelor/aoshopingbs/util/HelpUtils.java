package com.cybelor.aoshopingbs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybelor.aoshopingbs.ui.bsact.LoginAct;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class HelpUtils {

    /**
     * Opens the login screen; from a context that is no activity (the application) it starts in
     * a new task.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginAct.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Signs in to the chat service with the shop's chat account; the outcome is only logged. The
     * name and logo (the chat profile) are already stored by the caller through DBManager.
     */
    public static void loginEM(final String thirdId, String thirdPwd, String name, String logo) {
        if (StringUtil.isEmpty(thirdId) || StringUtil.isEmpty(thirdPwd)) {
            return;
        }
        EMClient.getInstance().login(thirdId, thirdPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("chat login success: " + thirdId);
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("chat login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
