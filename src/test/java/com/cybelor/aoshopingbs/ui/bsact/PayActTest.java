/*
 * Walks the money screens end to end. The pay helper opens a deposit screen, waits for its
 * balance, goes through RechargeAct with an amount, and returns the PayAct it starts. It also
 * keeps that RechargeAct in a static field so a later step can hand it PayAct's result. Alipay
 * answers come either from the default client or from the PayingAlipay shadow. WeChat answers are
 * built by weChatAnswers and sent through the SDK channel. Each outcome is checked against the
 * screen state and the server. The paging helper is public and static so other list tests can
 * reuse it with their own path and row text.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.BsOrderInfo;
import com.cybelor.aoshopingbs.ui.RechargeAct;
import com.cybelor.aoshopingbs.ui.bsact.order.SalePayOrderAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deposits, recharge a deposit, pay with Alipay or WeChat: the payment stand-ins
 * answer unpaid; a test-only Alipay that pays shows the paid path, and test-only WeChat answers
 * reach the pay screens through the app's entry activity.
 */
public class PayActTest extends AppTestBase {

    /** Test-only: the Alipay client pays, and the payment service notifies the mall server. */
    @Implements(PayTask.class)
    public static class PayingAlipay {
        /**
         * Replaces PayTask.payV2 only in tests that list PayingAlipay in their Config shadows and
         * instrument the Alipay package.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Takes the first out_trade_no value from the order string, up to the next '&'. For
            // "a=1&out_trade_no=R9&b=2" the group is "R9".
            Matcher sn = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
            Map<String, String> result = new HashMap<>();
            // The status is "9000" only when a trade number was found and the server accepted it
            // as paid. With no trade number or a refusal the status is "4000". find() must run
            // before group(1), which the && order guarantees.
            result.put("resultStatus", sn.find() && server.paid(sn.group(1)) ? "9000" : "4000");
            return result;
        }
    }

    @Before
    public void logIn() {
        // Stores login data directly instead of going through LoginAct, so every test here starts
        // signed in as the same account, with login_from "3".
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000003"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "3");
    }

    /**
     * Set by pay() on every call and read in the Alipay success test to deliver PayAct's result.
     * Only the most recent RechargeAct is kept.
     */
    private static RechargeAct recharge;

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife's debounce reset). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click lets posted work run, so a second tap soon after is not swallowed
        // by the debounce.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the deposit screen as AccountFundAct does and taps 充值, then 确认 with the amount. */
    private static PayAct pay(Class<? extends Activity> deposit, String amount) {
        Activity screen = Robolectric.buildActivity(deposit).setup().get();
        // Waits until the balance has loaded. Tapping earlier could run before the screen has its
        // data.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_amount)).getText().length() > 0);
        tap(screen, R.id.tv_recharge);
        // The deposit screen's tap starts RechargeAct, and startNext yields it as a live activity.
        recharge = (RechargeAct) startNext();
        ((EditText) recharge.findViewById(R.id.et_amount)).setText(amount);
        tap(recharge, R.id.tv_recharge);
        // The recharge tap starts PayAct with the amount, and that activity is returned.
        return (PayAct) startNext();
    }

    /**
     * Opens a fresh deposit screen and returns its balance text once loaded, so the result
     * reflects the server's current value rather than a screen opened before payment.
     */
    private static String shown(Class<? extends Activity> deposit) {
        Activity screen = Robolectric.buildActivity(deposit).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_amount)).getText().length() > 0);
        return ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void rechargeAsksForAnAmount() {
        RechargeAct recharge = Robolectric.buildActivity(RechargeAct.class).setup().get();
        // RechargeAct built alone has an empty amount field, so the tap only toasts.
        tap(recharge, R.id.tv_recharge);

        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also removes the intent it returns. Null means nothing was
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnpaidAlipayPaymentLeavesTheShopDeposit() {
        PayAct pay = pay(HuokuanDPBZJAct.class, "200");
        // The pay screen shows the amount with a ¥ prefix: "200" becomes "¥200".
        assertEquals("¥200", ((TextView) pay.findViewById(R.id.tv_pay_amout)).getText().toString());
        tap(pay, R.id.ll_alipay);
        // Without the shadow the Alipay call answers failure, which the pay screen reports by
        // toast and not by closing.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(pay.isFinishing());
        // A fresh deposit screen still shows "0.00", so the failed payment changed nothing on the
        // server.
        assertEquals("0.00", shown(HuokuanDPBZJAct.class));
    }

    @Test
    public void aWechatPaymentStaysUnpaid() {
        PayAct pay = pay(HuokuanDPBZJAct.class, "80");
        tap(pay, R.id.ll_wechat);
        // The WeChat tap only creates an order; the server counting one unpaid order means the
        // request was made and nothing was paid.
        waitFor(() -> server.unpaidOrders() == 1);

        assertFalse(pay.isFinishing());
        assertEquals("0.00", shown(HuokuanDPBZJAct.class));
    }

    /** WeChat's answer to a pay request, sent as WeChat sends it: through the SDK's channel to the app's entry activity. */
    private static void weChatAnswers(int errCode) {
        // The errCode carried in the response decides how the app's entry activity treats the
        // payment.
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        // The token pair marks the bundle as a message, so the SDK passes it on.
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // Sends the message to the app's wxapi.WXPayEntryActivity inside its own package.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = extras;
        // send returns true only if the SDK started the target activity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The entry activity finishes right after handling the answer, so the activity the send
        // started is already finishing.
        assertTrue(startNext().isFinishing());
    }

    @Test
    public void weChatsAnswerReachesThePayScreens() {
        Intent fromConfirm = new Intent(RuntimeEnvironment.getApplication(), SalePayOrderAct.class).putExtra("totalAmount", "31.00")
                .putExtra("orderSn", "S1").putExtra("userName", "陈女士").putExtra("payType", 4).putExtra("orderBean", new BsOrderInfo());
        // A sale order screen is opened first, so both it and PayAct are alive when the WeChat
        // answers arrive.
        ActivityController<SalePayOrderAct> sale = Robolectric.buildActivity(SalePayOrderAct.class, fromConfirm).setup();
        PayAct pay = pay(HuokuanDPBZJAct.class, "80");
        // Earlier tests may leave unpaid orders, so the count is taken as a baseline and the wait
        // is for exactly one more.
        int unpaid = server.unpaidOrders();
        tap(pay, R.id.ll_wechat);
        waitFor(() -> server.unpaidOrders() == unpaid + 1);

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled answer leaves PayAct open.
        assertFalse(pay.isFinishing());
        sale.get().onBackPressed();
        // The cancelled answer still changes how the sale order screen closes: back now finishes
        // it with RESULT_OK.
        assertTrue("a failed payment lets the sale order close as handled", sale.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sale.get()).getResultCode());
        // The sale screen is destroyed before the second answer, so only PayAct can react to it.
        sale.destroy();

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // An ERR_OK answer closes PayAct with RESULT_OK.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    @Config(shadows = PayingAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidRechargeRaisesTheActivityDepositAndClosesRecharge() {
        HuokuanDPHDjAct deposit = Robolectric.buildActivity(HuokuanDPHDjAct.class).setup().get();
        // Waits until a deposit screen shows the loaded activity deposit limit before any payment
        // is made.
        waitFor(() -> texts(deposit.getWindow().getDecorView()).contains("活动保证金额度¥：1000.00元"));
        // "150.5" is what the user types; the screens later show it with two decimals as 150.50.
        PayAct pay = pay(HuokuanDPHDjAct.class, "150.5");
        tap(pay, R.id.ll_alipay);
        waitFor(() -> pay.isFinishing());

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Separately built activities are not linked, so PayAct's RESULT_OK is handed to
        // RechargeAct by hand. RechargeAct then finishes.
        shadowOf(recharge).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(recharge.isFinishing());
        HuokuanDPHDjAct after = Robolectric.buildActivity(HuokuanDPHDjAct.class).setup().get();
        // A fresh screen must list the new record, "+150.50", before the balance is read. That
        // proves the paid recharge reached the server.
        waitFor(() -> texts(after.getWindow().getDecorView()).contains("+150.50"));
        assertEquals("150.50", ((TextView) after.findViewById(R.id.tv_amount)).getText().toString());
        assertTrue(texts(after.getWindow().getDecorView()).contains("余额：150.50"));
    }

    /** Once the list shows a full page, its next page fails once in the stand-in and loads when its row is tapped. */
    public static void aFailedPageLoadsOnRetry(RecyclerView rv, String path, String nextPageRow) {
        // Lets queued work settle before counting rows.
        AccountFundActTest.settle();
        // Eleven adapter items is the state in which the next page has not yet been asked for.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Lets any answers still on their way arrive before the failure is armed, so failNext hits
        // the next-page request and not an earlier one.
        waitForAnswers();
        // Only the next request on this path fails.
        server.failNext(path);
        // Scrolling to position 10, the last of the 11 items, makes the list ask for the next
        // page, which then fails.
        rv.scrollToPosition(10);
        waitFor(() -> texts(rv).contains("加载失败，请点我重试"));
        // Tapping the failure row repeats the request, which succeeds this time, so the next
        // page's row appears.
        clickText(rv, "加载失败，请点我重试");
        waitFor(() -> texts(rv).contains(nextPageRow));
    }

    @Test
    public void aFailedDepositPageLoadsOnRetry() throws Exception {
        // Switches to the "13800000002" account, overriding the login stored in the Before step,
        // so the recharges below go to that account.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        // Twenty-two recharges of "1" with type alternating 1, 2, 1, 2 give eleven of each type.
        // The two lists checked below each wait for eleven items.
        for (int i = 0; i < 22; i++) {
            Map<String, Object> params = new HashMap<>();
            // Token and access token must be in the map before getSignature runs, because the
            // signature covers every entry present at that point. An entry added later would not
            // be signed.
            params.put(Constant.TOKEN, SignUtil.getToken());
            params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
            params.put("money", "1");
            params.put("payType", 1);
            params.put("type", i % 2 + 1);
            params.put(Constant.SIGNATURE, SignUtil.getSignature(params));
            // Calls the recharge endpoint synchronously and takes the out_trade_no from the order
            // string it returns. The same pattern as in the Alipay shadow is used.
            Matcher sn = Pattern.compile("out_trade_no=([^&]+)").matcher(String.valueOf(RetrofitUtils.getInstance(
                    RuntimeEnvironment.getApplication(), null).getService().bsShopRecharge(params).execute().body().getData()));
            // Each recharge must be marked paid, or it would not appear in the deposit lists.
            assertTrue(sn.find() && server.paid(sn.group(1)));
        }
        // Each list uses its own request path, and in both cases the first row after the failed
        // page shows a balance of 1.00.
        aFailedPageLoadsOnRetry(Robolectric.buildActivity(HuokuanDPBZJAct.class).setup().get().findViewById(R.id.rv), "factory/mine/assure", "余额：1.00");
        aFailedPageLoadsOnRetry(Robolectric.buildActivity(HuokuanDPHDjAct.class).setup().get().findViewById(R.id.rv), "factory/mine/exercise", "余额：1.00");
    }
}
