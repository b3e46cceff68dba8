/*
 * Checks listing, binding and editing bank cards. logIn stores the server's login data for a phone
 * together with the login_from marker. fillAndSubmit drives AddBankCardAct the way a user would,
 * and other tests reuse both helpers. One test binds a card, sees its number and bank in the list,
 * then reopens it and resubmits with a new holder name, which replaces the old name. The other
 * test checks the order in which field errors appear and that a code that was never requested is
 * refused.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static com.cybelor.aoshopingbs.ui.bsact.PayActTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * List, bind and edit bank cards (bank names from the server, SMS code type 4).
 */
public class BankCardListActTest extends AppTestBase {

    static void logIn(String phone, String from) {
        LoginDataUtils.getInstance().saveLoginData(server.loginData(phone));
        // Callers pass from as "1", "2" or "3", matching the phone's role on the server.
        StoreUtil.save(RuntimeApplication.instance(), "login_from", from);
    }

    /** Fills the open AddBankCardAct as a user would (the first bank, a fresh code) and submits it. */
    static void fillAndSubmit(AddBankCardAct add, String name, String cardNo) {
        // Bank names come from the server, and the bank picker cannot be used until the list holds
        // at least one bank.
        waitFor(() -> !add.bankList.isEmpty());
        ((EditText) add.findViewById(R.id.et_username)).setText(name);
        ((EditText) add.findViewById(R.id.et_idcard)).setText("11010519900307123X");
        ((EditText) add.findViewById(R.id.et_cardno)).setText(cardNo);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        tap(add, R.id.tv_cardtype);
        // Confirming without turning the wheel keeps the first bank.
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        tap(add, R.id.tv_getVerify);
        // The code is read only after the send toast, once the server has recorded a code for this
        // phone.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.et_verifycode)).setText(server.smsCode("13900000009", "4"));
        tap(add, R.id.tv_submit);
        // The screen finishes only when the card was accepted.
        waitFor(add::isFinishing);
    }

    @Test
    public void aBoundCardShowsInTheListAndCanBeEdited() {
        logIn("13800000002", "2");
        BankCardListAct list = Robolectric.buildActivity(BankCardListAct.class).setup().get();
        tap(list, R.id.ll_add);
        fillAndSubmit((AddBankCardAct) startNext(), "王总", "6222020200112233445");

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("6222020200112233445"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("中国银行"));

        clickText(list.getWindow().getDecorView(), "持卡人：王总");
        AddBankCardAct edit = (AddBankCardAct) startNext();
        assertEquals("中国银行", ((TextView) edit.findViewById(R.id.tv_cardtype)).getText().toString());
        // The same card number is submitted with a new holder name, and the list then shows only
        // the new name.
        fillAndSubmit(edit, "王建国", "6222020200112233445");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("持卡人：王建国"));
        assertFalse(texts(list.getWindow().getDecorView()).contains("持卡人：王总"));
    }

    @Test
    public void aCardNeedsItsFieldsAndTheRightCode() {
        logIn("13800000003", "3");
        AddBankCardAct add = Robolectric.buildActivity(AddBankCardAct.class).setup().get();
        tap(add, R.id.tv_getVerify);
        // Requesting a code checks the phone field before anything else.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.tv_submit);
        // Submitting checks the name first. With a name and ID set, the next error is the missing
        // bank.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_username)).setText("李店长");
        ((EditText) add.findViewById(R.id.et_idcard)).setText("11010519900307123X");
        tap(add, R.id.tv_submit);
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());

        waitFor(() -> !add.bankList.isEmpty());
        tap(add, R.id.tv_cardtype);
        clickText(shownDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.et_cardno)).setText("6222020200199887766");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000008");
        ((EditText) add.findViewById(R.id.et_verifycode)).setText("000000");
        tap(add, R.id.tv_submit);
        waitFor(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
