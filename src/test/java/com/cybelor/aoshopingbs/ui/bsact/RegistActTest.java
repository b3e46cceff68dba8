/*
 * Registration is reached from the login screen's 注册. requestCode sends the SMS request and waits
 * for its toast. fillForm fills every field, sets the checkbox and spinner position 2, and taps
 * submit. A full registration shows a success page with name, phone and role, sets the password on
 * the server, and leads through LoginAct into the shop fragment. Each local check is refused in
 * order by toast, and a wrong code stops at the server. In each refused case the server holds no
 * password for the phone.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsfragment.BsMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Register with an SMS code, read the protocol, then log in with the new account.
 */
public class RegistActTest extends AppTestBase {

    private RegistAct openFromLogin() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        clickText(login.getWindow().getDecorView(), "注册");
        return (RegistAct) startNext();
    }

    /**
     * Takes any activity and a view id, which must be an EditText.
     */
    private static void fill(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private static void requestCode(RegistAct regist, String phone) {
        fill(regist, R.id.et_phone, phone);
        regist.findViewById(R.id.tv_getVerify).performClick();
        // The code must exist on the server before it is read, so this waits for the sent toast.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The phone field is not touched here, so callers fill it first, either through requestCode or
     * directly.
     */
    private static void fillForm(RegistAct regist, String code, String password, String confirm, boolean agree) {
        fill(regist, R.id.et_nickname, "赵店长");
        fill(regist, R.id.et_verifycode, code);
        fill(regist, R.id.et_pwd, password);
        fill(regist, R.id.et_confirm_pwd, confirm);
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(agree);
        ((Spinner) regist.findViewById(R.id.spinner)).setSelection(2);
        // Runs what the spinner selection posted before submitting, so the chosen type is the one
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        regist.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void aNewRetailerRegistersAndLogsIn() {
        RegistAct regist = openFromLogin();
        requestCode(regist, "13900000011");
        // The SMS code is looked up with type "2", matching the account registered here.
        fillForm(regist, server.smsCode("13900000011", "2"), "abc123", "abc123", true);
        waitFor(regist::isFinishing);

        RegistSuccessAct success = (RegistSuccessAct) startNext();
        assertTrue(texts(success.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("赵店长", "13900000011", "零售商")));
        assertEquals("abc123", server.password("13900000011"));
        clickText(success.getWindow().getDecorView(), "关闭");
        // Closing the success page opens LoginAct.
        assertTrue(startNext() instanceof LoginAct);

        // Logs in with spinner position 2, as chosen in fillForm, and expects the shop fragment.
        LoginAct login = LoginActTest.login("13900000011", "abc123", 2);
        waitFor(login::isFinishing);
        MainActivity main = (MainActivity) startNext();
        assertTrue(main.findFragment(BsMainFragment.class) != null);
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() {
        RegistAct regist = openFromLogin();
        // With every field empty, the first refusal is the missing name.
        regist.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        // The phone is typed directly here, because these checks fail before any code is needed.
        fill(regist, R.id.et_phone, "13900000012");
        fillForm(regist, "123456", "abc", "abc", true);
        // A three-character password is refused for its length before the codes are compared.
        assertEquals("6~18位字母数字符号组成", ShadowToast.getTextOfLatestToast());
        fillForm(regist, "123456", "abc123", "abc124", true);
        // A confirm field that differs from the password is refused next.
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        fillForm(regist, "123456", "abc123", "abc123", false);
        // An unchecked agreement is the last local refusal.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // A null password on the server means no account was created by any of the refused tries.
        assertNull(server.password("13900000012"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegistAct regist = openFromLogin();
        requestCode(regist, "13900000013");
        // Chooses a code that cannot equal the one the server sent: "111111" when that code is
        // "000000", otherwise "000000".
        String wrong = server.smsCode("13900000013", "2").equals("000000") ? "111111" : "000000";
        fillForm(regist, wrong, "abc123", "abc123", true);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A code the server refuses leaves the form open and creates no account.
        assertFalse(regist.isFinishing());
        assertNull(server.password("13900000013"));
    }

    @Test
    public void theProtocolOpensFromTheForm() {
        RegistAct regist = openFromLogin();
        // Opening the protocol involves a request, so the wait is for the started intent.
        regist.findViewById(R.id.tv_protocl).performClick();
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);

        RegistProtocolAct protocol = (RegistProtocolAct) startNext();
        WebView webview = protocol.findViewById(R.id.webview);
        // The protocol page is loaded into the WebView with loadDataWithBaseURL, and its data must
        // contain the expected paragraph.
        assertTrue(shadowOf(webview).getLastLoadDataWithBaseURL().data.contains("<p>欢迎注册成为本平台商家。</p>"));
        assertTrue(texts(protocol.getWindow().getDecorView()).contains("商家注册协议"));
    }
}
