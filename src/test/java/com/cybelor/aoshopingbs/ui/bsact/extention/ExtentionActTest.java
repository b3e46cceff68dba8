package com.cybelor.aoshopingbs.ui.bsact.extention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.bsact.PayAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * J55-J59: the promotion screens, started by their Intent (nothing in the app opens them).
 */
public class ExtentionActTest extends AppTestBase {

    @Before
    public void logIn() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "2");
    }

    /** Lets the screens' delayed refresh run, then waits for the text to show. */
    static void waitForText(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /** Taps the view and lets the app handle it (ButterKnife ignores a tap until the last one is handled). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLedgerListsTheAccountsRowsAndLeadsToRechargeAndExchange() {
        ExtentionRemainderAct ledger = Robolectric.buildActivity(ExtentionRemainderAct.class).setup().get();
        waitForText(ledger, "+600.00");
        List<String> shown = texts(ledger.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("推广消费") && shown.contains("-100.00"));

        clickText(ledger.getWindow().getDecorView(), "推广充值");
        assertTrue(startNext() instanceof ExtentionRechargeAct);
        clickText(ledger.getWindow().getDecorView(), "积分兑换");
        assertTrue(startNext() instanceof ExtentionExchangeScoreAct);
    }

    @Test
    public void aRechargeGoesToPayAndStaysUnpaid() {
        ExtentionRechargeAct recharge = Robolectric.buildActivity(ExtentionRechargeAct.class).setup().get();
        tap(recharge, R.id.tv_submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        String before = server.promoteAccount("13800000002");
        ((EditText) recharge.findViewById(R.id.et_rmb)).setText("100");
        tap(recharge, R.id.tv_submit);
        PayAct pay = (PayAct) startNext();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥100"));
        tap(pay, R.id.ll_alipay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.promoteAccount("13800000002"));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void pointsExchangeForPromotionCredit() {
        ExtentionExchangeScoreAct score = Robolectric.buildActivity(ExtentionExchangeScoreAct.class).setup().get();
        waitForText(score, "可兑换1200积分");
        tap(score, R.id.tv_submit);
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        EditText amount = score.findViewById(R.id.et_rmb);
        amount.setText("1300");
        tap(score, R.id.tv_submit);
        assertEquals("超出可兑换数量", ShadowToast.getTextOfLatestToast());
        assertEquals(null, startNext());

        String before = server.promoteAccount("13800000002");
        amount.setText("200");
        tap(score, R.id.tv_submit);
        ExtentionExchangeScoreConfirmAct confirm = (ExtentionExchangeScoreConfirmAct) startNext();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("200"));
        tap(confirm, R.id.tv_submit);
        waitFor(confirm::isFinishing);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        waitForText(score, "可兑换1000积分");
        assertEquals(Double.parseDouble(before) + 20, Double.parseDouble(server.promoteAccount("13800000002")), 0.001);
    }
}
