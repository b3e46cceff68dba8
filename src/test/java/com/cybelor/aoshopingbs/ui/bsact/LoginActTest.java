/*
 * Logs in through the real form and checks where each spinner position leads. Position 0 stores
 * login_from "1" and opens MainActivity with the manufacturer fragment. Position 1 stores "2" and
 * opens it with the shop fragment. A refused login keeps the screen open, leaves stored login data
 * empty and shows the server's message. The static login helper is public and is reused by other
 * tests after a password reset or a registration.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsfragment.BsMainFragment;
import com.cybelor.aoshopingbs.ui.bsfragment.FcMainFragment;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.view.ProgressLoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with an account type from the spinner.
 */
public class LoginActTest extends AppTestBase {

    /** Fills the form as a user would and taps 登录. */
    public static LoginAct login(String phone, String password, int accountType) {
        // Each call builds a fresh LoginAct, so no field keeps input from an earlier call.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((Spinner) login.findViewById(R.id.spinner)).setSelection(accountType);
        // Runs what the spinner's selection posted to the main looper before the tap, so the click
        // sees the chosen account type and not the default position.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_ok).performClick();
        return login;
    }

    @Test
    public void anEmptyAccountIsRefused() {
        // An empty account is caught before any request: the toast is already there when login
        // returns, so no wait is needed.
        login("", "123456", 0);

        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue untouched; null here means the tap started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aManufacturerGetsTheManufacturerTabs() {
        LoginAct login = login("13800000001", "123456", 0);
        // A successful login ends asynchronously with the screen finishing, which is the only sign
        // of success the test waits for.
        waitFor(() -> login.isFinishing());

        // login_from records the account type: spinner position 0 gives "1".
        assertEquals("1", StoreUtil.get(RuntimeApplication.instance(), "login_from"));
        assertEquals("张厂长", LoginDataUtils.getInstance().getLoginResult().getInfo().getRealname());
        // The fragment found inside MainActivity is what tells a manufacturer from a shop.
        MainActivity main = (MainActivity) startNext();
        assertNotNull(main.findFragment(FcMainFragment.class));
        assertTrue(texts(main.getWindow().getDecorView()).contains("消息"));
    }

    @Test
    public void anAgentGetsTheShopTabs() {
        LoginAct login = login("13800000002", "123456", 1);
        waitFor(() -> login.isFinishing());

        // Spinner position 1 gives "2", one above the position, as with the manufacturer case.
        assertEquals("2", StoreUtil.get(RuntimeApplication.instance(), "login_from"));
        MainActivity main = (MainActivity) startNext();
        assertNotNull(main.findFragment(BsMainFragment.class));
        assertTrue(texts(main.getWindow().getDecorView()).contains("工具"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginAct login = login("13800000001", "wrong-password", 0);
        // A refused login never finishes the screen, so the wait is on the first toast instead.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // After a refusal the stored login data is the empty string, not leftover data.
        assertEquals("", LoginDataUtils.getInstance().getLoginData());

        // Tapped again, the loading dialog shows again while the login runs.
        login.findViewById(R.id.tv_ok).performClick();
        // The dialog check runs straight after the click without idling, so the dialog must be
        // shown synchronously by the tap itself.
        assertTrue(shownDialog() instanceof ProgressLoadingDialog);
    }
}
