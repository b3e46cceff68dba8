/*
 * Checks that a reply carrying a relogin code sends the user to LoginAct instead of the caller.
 * One test stores a login whose access token is swapped for "expired", submits a password change
 * on PwdSetAct, and expects LoginAct to start while the server still holds the old password. The
 * other test feeds ResultCallBack directly with the codes 100301, 100302 and 100307, then with
 * code 0, then with a null body.
 */
package com.cybelor.aoshopingbs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.ui.bsact.LoginAct;
import com.cybelor.aoshopingbs.ui.bsact.PwdSetAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/**
 * An expired session brings the login screen back.
 */
public class ResultCallBackTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent it returns from the application's queue, so each
     * call consumes one started activity.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anExpiredTokenBringsTheLoginScreen() {
        // The regex replaces only the userAccessToken value in the login JSON and keeps every
        // other field, so the user is known but the token is one the test expects to be refused.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000001").replaceAll("\"userAccessToken\":\"[^\"]*\"", "\"userAccessToken\":\"expired\""));
        PwdSetAct pwdSet = Robolectric.buildActivity(PwdSetAct.class).setup().get();
        ((EditText) pwdSet.findViewById(R.id.et_origin_pwd)).setText("123456");
        ((EditText) pwdSet.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) pwdSet.findViewById(R.id.et_confirm_pwd)).setText("654321");
        clickText(pwdSet.getWindow().getDecorView(), "完成");

        // peek leaves the intent queued, so nextStarted on the next line can still read it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        // The password is still "123456", so the change was not applied when the token was
        // refused.
        assertEquals("123456", server.password("13800000001"));
    }

    @Test
    public void eachReloginCodeOpensLoginInsteadOfTheCaller() {
        // A one-element array lets the anonymous class set a flag, because it can only capture
        // effectively final locals.
        final boolean[] called = {false};
        ResultCallBack<BaseResp> callBack = new ResultCallBack<BaseResp>() {
            @Override
            protected void onSuccess(Response<BaseResp> response) {
                called[0] = true;
            }
        };
        // Each code must start LoginAct with FLAG_ACTIVITY_NEW_TASK, which Android requires when
        // an activity is started from a context that is not an activity.
        for (int code : new int[]{100301, 100302, 100307}) {
            // Status is 0 in every case, so only the code field decides that the login screen
            // opens.
            BaseResp resp = new Gson().fromJson("{\"status\":0,\"code\":" + code + "}", BaseResp.class);
            callBack.onResponse(null, Response.success(resp));
            Intent intent = nextStarted();
            assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // No relogin code reached onSuccess.
        assertFalse(called[0]);

        // Code 0 is an ordinary answer and goes to onSuccess.
        callBack.onResponse(null, Response.success(new Gson().fromJson("{\"status\":0,\"code\":0,\"msg\":\"x\"}", BaseResp.class)));
        assertTrue(called[0]);
        // A success response with a null body shows the "服务异常" toast.
        callBack.onResponse(null, Response.success((BaseResp) null));
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());
    }
}
