package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.RechargeAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J63 deposits, J64 recharge a deposit, J66 pay with Alipay or WeChat: the payment stand-ins
 * answer unpaid; a test-only Alipay that pays shows the paid path.
 */
public class PayActTest extends AppTestBase {

    /** Test-only: the Alipay client pays, and the payment service notifies the mall server. */
    @Implements(PayTask.class)
    public static class PayingAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Matcher sn = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", sn.find() && server.paid(sn.group(1)) ? "9000" : "4000");
            return result;
        }
    }

    @Before
    public void logIn() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000003"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "3");
    }

    private static RechargeAct recharge;

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife's debounce reset). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the deposit screen as AccountFundAct does and taps 充值, then 确认 with the amount. */
    private static PayAct pay(Class<? extends Activity> deposit, String amount) {
        Activity screen = Robolectric.buildActivity(deposit).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_amount)).getText().length() > 0);
        tap(screen, R.id.tv_recharge);
        recharge = (RechargeAct) startNext();
        ((EditText) recharge.findViewById(R.id.et_amount)).setText(amount);
        tap(recharge, R.id.tv_recharge);
        return (PayAct) startNext();
    }

    private static String shown(Class<? extends Activity> deposit) {
        Activity screen = Robolectric.buildActivity(deposit).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_amount)).getText().length() > 0);
        return ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void rechargeAsksForAnAmount() {
        RechargeAct recharge = Robolectric.buildActivity(RechargeAct.class).setup().get();
        tap(recharge, R.id.tv_recharge);

        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnpaidAlipayPaymentLeavesTheShopDeposit() {
        PayAct pay = pay(HuokuanDPBZJAct.class, "200");
        assertEquals("¥200", ((TextView) pay.findViewById(R.id.tv_pay_amout)).getText().toString());
        tap(pay, R.id.ll_alipay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(pay.isFinishing());
        assertEquals("0.00", shown(HuokuanDPBZJAct.class));
    }

    @Test
    public void aWechatPaymentStaysUnpaid() {
        PayAct pay = pay(HuokuanDPBZJAct.class, "80");
        tap(pay, R.id.ll_wechat);
        waitFor(() -> server.unpaidOrders() == 1);

        assertFalse(pay.isFinishing());
        assertEquals("0.00", shown(HuokuanDPBZJAct.class));
    }

    @Test
    @Config(shadows = PayingAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidRechargeRaisesTheActivityDepositAndClosesRecharge() {
        HuokuanDPHDjAct deposit = Robolectric.buildActivity(HuokuanDPHDjAct.class).setup().get();
        waitFor(() -> texts(deposit.getWindow().getDecorView()).contains("活动保证金额度¥：1000.00元"));
        PayAct pay = pay(HuokuanDPHDjAct.class, "150.5");
        tap(pay, R.id.ll_alipay);
        waitFor(() -> pay.isFinishing());

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(recharge).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(recharge.isFinishing());
        HuokuanDPHDjAct after = Robolectric.buildActivity(HuokuanDPHDjAct.class).setup().get();
        waitFor(() -> texts(after.getWindow().getDecorView()).contains("+150.50"));
        assertEquals("150.50", ((TextView) after.findViewById(R.id.tv_amount)).getText().toString());
        assertTrue(texts(after.getWindow().getDecorView()).contains("余额：150.50"));
    }
}
