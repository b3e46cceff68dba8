/*
 * Recovers a forgotten password. From the login screen the account is typed, 忘记密码？ is tapped and
 * the dialog is confirmed. This starts the SMS verify screen, which passes a correct code on to
 * ForgetPwdAct. The new password must then work through the shared LoginActTest.login helper. A
 * missing or wrong code stops at the verify screen and leaves the server's password as it was.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.ForgetPwdAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Recover a forgotten password by SMS code, then log in with the new one.
 */
public class PwdForgetVerifyActTest extends AppTestBase {
    /**
     * One account serves both tests: the first changes its password, and the second compares
     * against whatever the server holds when it starts.
     */
    private static final String PHONE = "13800000003";

    /** From the login screen: the account typed, 忘记密码？, then 确定 in the dialog. */
    private PwdForgetVerifyAct requestCode() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        // The account has to be typed before the link is tapped, since the verify screen later
        // shows this phone.
        clickText(login.getWindow().getDecorView(), "忘记密码？");
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        // The screen change comes after the code request is answered, so the test waits for an
        // intent before taking it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (PwdForgetVerifyAct) startNext();
    }

    @Test
    public void aResetPasswordLogsIn() {
        PwdForgetVerifyAct verify = requestCode();
        assertTrue(texts(verify.getWindow().getDecorView()).contains(PHONE));
        ((EditText) verify.findViewById(R.id.et_verifycode)).setText(server.smsCode(PHONE, "3"));
        verify.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        // A correct code opens ForgetPwdAct, where the new password is typed twice.
        ForgetPwdAct reset = (ForgetPwdAct) startNext();
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText("newpass1");
        clickText(reset.getWindow().getDecorView(), "完成");
        waitFor(reset::isFinishing);

        assertEquals("newpass1", server.password(PHONE));
        // Finishing the reset opens LoginAct.
        assertTrue(startNext() instanceof LoginAct);
        // Spinner position 2 is used for this account, and the login must finish for the test to
        // end.
        LoginAct login = LoginActTest.login(PHONE, "newpass1", 2);
        waitFor(login::isFinishing);
    }

    @Test
    public void aWrongCodeIsRefused() {
        // The current password is read first so the end of the test can show it was not changed.
        String password = server.password(PHONE);
        PwdForgetVerifyAct verify = requestCode();
        verify.findViewById(R.id.tv_submit).performClick();
        // An empty code is refused at once by toast, without a request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Picks a code that cannot equal the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        String wrong = server.smsCode(PHONE, "3").equals("000000") ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.et_verifycode)).setText(wrong);
        verify.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A refused code starts no activity.
        assertNull(shadowOf(verify).peekNextStartedActivity());
        assertEquals(password, server.password(PHONE));
    }
}
