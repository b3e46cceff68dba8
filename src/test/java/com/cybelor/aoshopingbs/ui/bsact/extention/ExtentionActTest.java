/*
 * Tests the promotion screens for the agent account: shops with a switch each, promoted goods, the
 * ledger, recharge and points exchange, each built directly from its class. The helpers wait for
 * text, tap and then idle, find a shop's switch by its row, and drive paging with a failed
 * load-more. server.failNext makes the next call to a path fail. That lets the tests cover a
 * failed switch, a failed second page and a score that never arrived.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.customManage.BsCustomManageActTest;
import com.cybelor.aoshopingbs.ui.bsact.PayAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The promotion screens, started by their Intent (nothing in the app opens them).
 */
public class ExtentionActTest extends AppTestBase {

    @Before
    public void logIn() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "2");
    }

    /** Runs the app, its clock going on (the lists refresh after a delay), until the text shows. */
    static void waitForText(Activity a, String text) {
        // Always waits for the text to appear, using the shared loop of at most 500 rounds.
        BsCustomManageActTest.waitForText(a, text, true);
    }

    /** Taps the view and lets the app handle it (ButterKnife ignores a tap until the last one is handled). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The switch in the row that shows the shop's name. */
    static Switch switchOf(Activity a, String shopName) {
        RecyclerView rv = a.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the st_qx switch of the first laid-out row whose texts include the name.
            if (texts(rv.getChildAt(i)).contains(shopName)) return rv.getChildAt(i).findViewById(R.id.st_qx);
        }
        throw new AssertionError("no row for " + shopName);
    }

    @Test
    public void aShopsPromotionIsSwitchedOn() {
        ExtentionShopAct shops = Robolectric.buildActivity(ExtentionShopAct.class).setup().get();
        waitForText(shops, "上海浦东分店");
        assertTrue(texts(shops.getWindow().getDecorView()).containsAll(List.of("500.00", "北京朝阳分店", "1500.00")));
        // The list starts with one shop promoted and the other not.
        assertTrue(switchOf(shops, "北京朝阳分店").isChecked());
        assertFalse(switchOf(shops, "上海浦东分店").isChecked());
        // A switch whose call fails stays as tapped until the list reloads; the reload sets it back and switches nothing.
        server.failNext("factory/promote/swit");
        // Clicking the switch that is on turns it off in the view, and its failing call shows the
        // error toast.
        switchOf(shops, "北京朝阳分店").performClick();
        waitFor(() -> "服务异常".equals(ShadowToast.getTextOfLatestToast()));

        // The later successful call reloads the list; the first switch reading checked again shows
        // the failed change was not kept.
        switchOf(shops, "上海浦东分店").performClick();
        waitFor(() -> "已开启店铺推广".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> switchOf(shops, "北京朝阳分店").isChecked());
        // Lets outstanding calls finish, so the last toast is known to be the success one and not
        // a later error.
        waitForAnswers();
        assertEquals("已开启店铺推广", ShadowToast.getTextOfLatestToast());

        // A fresh screen reads the state from the server: both shops are now promoted.
        ExtentionShopAct again = Robolectric.buildActivity(ExtentionShopAct.class).setup().get();
        waitForText(again, "上海浦东分店");
        assertTrue(switchOf(again, "上海浦东分店").isChecked());
        assertTrue(switchOf(again, "北京朝阳分店").isChecked());
    }

    /**
     * Waits for a full first page, fails the second once, has it again from the load-more row, and
     * leaves the screen (while it lives it answers the app's events, as a switch's).
     */
    static void secondPageFailsOnceThenShows(ActivityController<? extends Activity> screen, String path, String lastRow) {
        RecyclerView rv = screen.get().findViewById(R.id.rv);
        // More than 10 items means the first page is in; scrolling to position 10 reaches the
        // load-more row, whose request is the one made to fail.
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        server.failNext(path);
        rv.scrollToPosition(10);
        // The failed page leaves a retry row; tapping it asks for the same page again, and this
        // time it is answered.
        waitFor(() -> texts(rv).contains("加载失败，请点我重试"));
        clickText(rv, "加载失败，请点我重试");
        waitFor(() -> texts(rv).contains(lastRow));
        // Pause, stop and destroy end the activity, so it no longer answers events raised while
        // the next screen is tested.
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailedSecondPageOfShopsOrGoodsIsAskedForAgain() {
        // Both screens run in one test, one after the other, each with its own path and its
        // expected last row.
        secondPageFailsOnceThenShows(Robolectric.buildActivity(ExtentionShopAct.class).setup(), "factory/promote/shops", "佳佳副食");
        secondPageFailsOnceThenShows(Robolectric.buildActivity(ExtentionGoodsAct.class).setup(), "factory/promote/goods", "生抽酱油 500ml");
    }

    @Test
    public void aPromotedGoodsOpensItsPromotionPage() {
        ExtentionGoodsAct goods = Robolectric.buildActivity(ExtentionGoodsAct.class).setup().get();
        waitForText(goods, "每日坚果 25g×30");
        assertTrue(texts(goods.getWindow().getDecorView()).containsAll(List.of("原味苏打饼干 400g", "500.00")));

        clickText(goods.getWindow().getDecorView(), "每日坚果 25g×30");
        Activity web = startNext();
        assertTrue(web instanceof WebActivity);
        assertEquals("推广商品", web.getIntent().getStringExtra("title"));
        String url = web.getIntent().getStringExtra("url");
        // The page is a local asset whose query carries the row's goods id, name and amounts; the
        // URL is the assertion message when this fails.
        assertTrue(url, url.startsWith("file:///android_asset/aoshang/indexDetail.html?")
                && url.contains("&goodsId=3&max=500.00&goodsName=每日坚果 25g×30&money=60.00"));
    }

    @Test
    public void theLedgerListsTheAccountsRowsAndLeadsToRechargeAndExchange() {
        ExtentionRemainderAct ledger = Robolectric.buildActivity(ExtentionRemainderAct.class).setup().get();
        // The ledger rows load asynchronously; once the credit row shows, the debit row is checked
        // from the same snapshot.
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
        // With no amount entered, submitting only shows a toast.
        tap(recharge, R.id.tv_submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // The promotion balance is read before and after the payment, and it must not change
        // because the payment fails.
        String before = server.promoteAccount("13800000002");
        ((EditText) recharge.findViewById(R.id.et_rmb)).setText("100");
        tap(recharge, R.id.tv_submit);
        PayAct pay = (PayAct) startNext();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥100"));
        // Choosing the Alipay row ends in a failure toast, while the recharge screen stays open.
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
        // 1300 is more than the 1200 shown as available, so the submit is refused and nothing
        // starts.
        amount.setText("1300");
        tap(score, R.id.tv_submit);
        assertEquals("超出可兑换数量", ShadowToast.getTextOfLatestToast());
        assertEquals(null, startNext());

        String before = server.promoteAccount("13800000002");
        amount.setText("200");
        tap(score, R.id.tv_submit);
        // The confirm screen shows the amount entered, and submitting there finishes it.
        ExtentionExchangeScoreConfirmAct confirm = (ExtentionExchangeScoreConfirmAct) startNext();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("200"));
        tap(confirm, R.id.tv_submit);
        waitFor(confirm::isFinishing);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        waitForText(score, "可兑换1000积分");
        // 200 points add 20 to the balance, so 10 points buy one unit, and the available points
        // drop from 1200 to 1000; the delta absorbs rounding.
        assertEquals(Double.parseDouble(before) + 20, Double.parseDouble(server.promoteAccount("13800000002")), 0.001);
    }

    @Test
    public void aSubmitBeforeTheScoreHasComeDoesNothing() {
        // The score call fails, so the screen never receives the available points, and a submit
        // then starts no confirm screen even with an amount entered.
        server.failNext("factory/promote/myScore");
        ExtentionExchangeScoreAct score = Robolectric.buildActivity(ExtentionExchangeScoreAct.class).setup().get();
        waitFor(() -> "服务异常".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) score.findViewById(R.id.et_rmb)).setText("100");
        tap(score, R.id.tv_submit);
        assertEquals(null, startNext());
    }
}
