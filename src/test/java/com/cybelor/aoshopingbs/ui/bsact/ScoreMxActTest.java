/*
 * Works through the points screens using helpers from other tests: sign-in, tapping, and reading
 * text and list rows. Converting points on ExchangeScoreAct goes through a confirm screen. It
 * lowers the points on both the exchange and the points screens, adds a "-500" record with a note,
 * and the server reports the promotion account. ExchangeScoreAct refuses an empty, non-numeric or
 * too-large amount. If loading the points fails, submitting starts nothing.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.settle;
import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.shown;
import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.text;
import static com.cybelor.aoshopingbs.ui.bsact.BankCardListActTest.logIn;
import static com.cybelor.aoshopingbs.ui.bsact.PayActTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Points by month, exchanged for 推广币: the points drop, the promotion account rises.
 */
public class ScoreMxActTest extends AppTestBase {

    @Test
    public void exchangingPointsLowersThemOnBothScreens() {
        logIn("13800000002", "2");
        ScoreMxAct points = Robolectric.buildActivity(ScoreMxAct.class).setup().get();
        // This account starts with 1200 points, and the exchange is only tapped once they have
        // loaded.
        waitFor(() -> text(points, R.id.tv_sum_score).equals("1200"));
        tap(points, R.id.tv_dhtgb);
        ExchangeScoreAct exchange = (ExchangeScoreAct) startNext();
        // At the shown ratio of 10 points to 1, 1200 points allow 120.0.
        waitFor(() -> text(exchange, R.id.tv_kdh).equals("可兑换120.0推广币"));
        assertEquals("兑换比：10积分=1推广币", text(exchange, R.id.tv_dhb));

        ((EditText) exchange.findViewById(R.id.et_rmb)).setText("50");
        tap(exchange, R.id.tv_submit);
        ExchangeScoreConfirmAct confirm = (ExchangeScoreConfirmAct) startNext();
        // The confirm screen shows the amount as typed, "50".
        assertEquals("50", text(confirm, R.id.tv_rmb));
        tap(confirm, R.id.tv_submit);
        waitFor(confirm::isFinishing);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 50 exchanged costs 50 × 10 = 500 points, so 1200 falls to 700. Both open screens refresh
        // without being rebuilt.
        waitFor(() -> text(exchange, R.id.tv_sum_score).equals("700"));
        waitFor(() -> shown(points).contains("-500"));
        assertEquals("700", text(points, R.id.tv_sum_score));
        assertTrue(shown(points).contains("备注：兑换50推广币"));
        // The promotion account for this phone reads "550.00" on the server afterwards.
        assertEquals("550.00", server.promoteAccount("13800000002"));
    }

    @Test
    public void anExchangeNeedsAnAmountWithinThePoints() {
        logIn("13800000003", "3");
        ExchangeScoreAct exchange = Robolectric.buildActivity(ExchangeScoreAct.class).setup().get();
        // This account can exchange 30.0, so 30.5 is just over the limit.
        waitFor(() -> text(exchange, R.id.tv_kdh).equals("可兑换30.0推广币"));
        tap(exchange, R.id.tv_submit);
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_rmb)).setText("30.5");
        tap(exchange, R.id.tv_submit);
        assertEquals("超出可兑换数量", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_rmb)).setText(".");
        tap(exchange, R.id.tv_submit);
        // "." holds no number and is refused as a missing amount, not as too large.
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        // None of the three refused tries started the confirm screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExchangeWaitsForThePoints() {
        logIn("13800000003", "3");
        // The next request on this path fails, so the screen never learns how much can be
        // exchanged.
        server.failNext("factory/Mine/extension");
        ExchangeScoreAct exchange = Robolectric.buildActivity(ExchangeScoreAct.class).setup().get();
        // Waits until the failed answer has arrived before typing.
        waitForAnswers();
        ((EditText) exchange.findViewById(R.id.et_rmb)).setText("1");
        tap(exchange, R.id.tv_submit);
        // With the points unknown, even a small amount like "1" starts no confirm screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
