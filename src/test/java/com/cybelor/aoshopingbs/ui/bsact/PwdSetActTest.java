/*
 * Changes passwords on PwdSetAct while signed in. The login password needs the old one, and the
 * type helper fills the three fields and taps the title bar's right button to submit. The
 * pay-password path instead goes through 忘记密码？, a dialog and PwdVerifyAct. A verified SMS code
 * hides the old-password row, so an empty old password is accepted. Backing out of the verify
 * screen keeps the old-password check.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Change the login password with the old one, or the pay password after an SMS check.
 */
public class PwdSetActTest extends AppTestBase {
    private static final String PHONE = "13800000002";

    /**
     * Signs in before building the screen, so it opens for this account with type "2".
     */
    private PwdSetAct open() {
        BsMineFragmentTest.signIn(PHONE, "2");
        return Robolectric.buildActivity(PwdSetAct.class).setup().get();
    }

    private static void type(PwdSetAct set, String origin, String pwd, String confirm) {
        ((EditText) set.findViewById(R.id.et_origin_pwd)).setText(origin);
        ((EditText) set.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        BsMineFragmentTest.tapTitleBarRight(set);
    }

    @Test
    public void theLoginPasswordChangesWithTheOldOne() {
        PwdSetAct set = open();
        // An empty old password is refused first, before the new fields count.
        type(set, "", "abc123", "abc123");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // An empty confirm field is also refused synchronously, without a request.
        type(set, "123456", "abc123", "");
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());

        // A wrong old password and a mismatched confirm field are both reported asynchronously, so
        // these steps wait for the toast.
        type(set, "654321", "abc123", "abc123");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(set, "123456", "abc123", "abc124");
        waitFor(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // After any refusal the screen stays open.
        assertFalse(set.isFinishing());

        type(set, "123456", "abc123", "abc123");
        waitFor(set::isFinishing);
        // The server keeps the new password only after a fully valid submit.
        assertEquals("abc123", server.password(PHONE));
    }

    @Test
    public void aForgottenPayPasswordIsResetBySmsCode() {
        PwdSetAct set = open();
        // Switches the screen to the pay password before asking to reset it.
        clickText(set.getWindow().getDecorView(), "支付密码");
        clickText(set.getWindow().getDecorView(), "忘记密码？");
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);

        // The intent is taken by hand so its phone extra can be checked and PwdVerifyAct built
        // from it.
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(PHONE, started.getStringExtra("phone"));
        PwdVerifyAct verify = Robolectric.buildActivity(PwdVerifyAct.class, started).setup().get();
        assertTrue(texts(verify.getWindow().getDecorView()).contains(PHONE));
        ((EditText) verify.findViewById(R.id.et_verifycode)).setText(server.smsCode(PHONE, "3"));
        clickText(verify.getWindow().getDecorView(), "提交");
        waitFor(verify::isFinishing);
        // Hands the verify screen's result back to PwdSetAct, which then hides the old-password
        // row.
        deliverResult(verify, set);
        assertEquals(View.GONE, set.findViewById(R.id.ll_origin).getVisibility());

        // An empty old password is accepted once the SMS check has passed, and the new pay
        // password reaches the server.
        type(set, "", "135790", "135790");
        waitFor(set::isFinishing);
        assertEquals("135790", server.payPassword(PHONE));
    }

    @Test
    public void aResetLeftUnverifiedStillNeedsTheOldPassword() {
        PwdSetAct set = open();
        clickText(set.getWindow().getDecorView(), "忘记密码？");
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        PwdVerifyAct verify = (PwdVerifyAct) startNext();
        // Leaving the verify screen with back still sends a result, but not a verified one.
        verify.onBackPressed();
        deliverResult(verify, set);

        type(set, "", "abc123", "abc123");
        // The empty old password is refused again, so an unverified reset grants nothing.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
    }
}
