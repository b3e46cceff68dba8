/*
 * Checks the account funds screens: balance, payment details by month, withdrawal records, and a
 * withdrawal to a bound card. The static helpers settle, text, shown and pick are shared with
 * other tests. logIn and fillAndSubmit come from BankCardListActTest, and tap comes from
 * PayActTest. Phone ...1 has no payment account, while phones ...2 and ...3 have balances. Each
 * withdrawal test first waits for the records to load, then binds a card through the empty-card
 * prompt, and only then can an amount be submitted.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static com.cybelor.aoshopingbs.ui.bsact.BankCardListActTest.fillAndSubmit;
import static com.cybelor.aoshopingbs.ui.bsact.BankCardListActTest.logIn;
import static com.cybelor.aoshopingbs.ui.bsact.PayActTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Account funds, payment details by month, withdrawal records, withdraw to a card.
 */
public class AccountFundActTest extends AppTestBase {

    /** Runs what the screen posted for later (the lists refresh 150 ms after they open). */
    static void settle() {
        // Advancing the paused main looper by 200 ms runs every task due within that time, which
        // covers the 150 ms delay with 50 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String text(Activity screen, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Turns the wheels of the picker on top to the values, one per wheel, and confirms. */
    static void pick(int... values) {
        // Wheels are gathered depth-first in layout order, so pick(2025, 11) sets the first wheel
        // to the year and the second to the month.
        View root = shownDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(root, wheels);
        // Fewer values than wheels leave the remaining wheels unchanged. More values than wheels
        // throw IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(root, "确定");
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so it is matched before the ViewGroup branch and its
        // inner views are not searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void accountFundsShowThePaymentBalance() {
        logIn("13800000002", "2");
        AccountFundAct funds = Robolectric.buildActivity(AccountFundAct.class).setup().get();
        // Polls until the balance loaded from the server is shown.
        waitFor(() -> text(funds, R.id.tv_dkje).equals("2500.00"));

        tap(funds, R.id.tv_dkmx);
        assertEquals(HuokuanMxAct.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentDetailsShowThePickedMonth() {
        logIn("13800000002", "2");
        HuokuanMxAct details = Robolectric.buildActivity(HuokuanMxAct.class).setup().get();
        // Settling first lets the delayed list refresh run before the month is picked, so it
        // cannot overwrite that month's result afterwards.
        settle();
        tap(details, R.id.tv_select_time);
        pick(2025, 11);
        settle();
        // One November order is the signal that the month list has loaded. Then a second November
        // order must be present and a December order absent.
        waitFor(() -> shown(details).contains("订单编号：2025112016403802"));

        assertEquals("2025-11", text(details, R.id.tv_select_time));
        assertTrue(shown(details).contains("订单编号：2025110309152201"));
        assertFalse(shown(details).contains("订单编号：2025120511020903"));
        assertTrue(shown(details).contains("+356.50元"));
        // The month's income is 1636.5, while the total income on the next line stays 2500.0 for
        // every month.
        assertEquals("收入：¥1636.5", text(details, R.id.tv_search_sr));
        assertEquals("总收入：¥2500.0元", text(details, R.id.tv_zsr));
    }

    @Test
    public void aShopWithoutPaymentsHasNoRightToWithdraw() {
        logIn("13800000001", "1");
        HuokuanWithDrawAct records = Robolectric.buildActivity(HuokuanWithDrawAct.class).setup().get();
        // Phone ...1 has no payment account, so the records screen shows this toast after loading.
        waitFor(() -> "暂无货款账户".equals(ShadowToast.getTextOfLatestToast()));
        tap(records, R.id.tv_withdraw);

        assertEquals("你没有权限", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the queue returns null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withdrawalRecordsShowThePickedMonthsFigures() {
        logIn("13800000002", "2");
        HuokuanWithDrawAct records = Robolectric.buildActivity(HuokuanWithDrawAct.class).setup().get();
        settle();
        tap(records, R.id.tv_select_time);
        pick(2025, 11);
        // The picked month shows the same income, 1636.5, as the details screen does for 2025-11.
        waitFor(() -> text(records, R.id.tv_search_sr).equals("收入：¥1636.5"));
    }

    /** Opens the withdrawal from the records screen and binds a first card from its prompt. */
    private static WithDrawAct withdrawWithACard(HuokuanWithDrawAct records) {
        // The tap waits for the loaded records, because with no account the same tap is refused.
        waitFor(() -> records.data != null);
        tap(records, R.id.tv_withdraw);
        WithDrawAct withdraw = (WithDrawAct) startNext();
        // A user with no card sees ll_empty_bank. After binding, ll_has_bank is shown instead.
        waitFor(() -> withdraw.findViewById(R.id.ll_empty_bank).getVisibility() == View.VISIBLE);
        tap(withdraw, R.id.tv_tobind_card);
        // The card number ends in 5678, which the caller checks as "尾号5678".
        fillAndSubmit((AddBankCardAct) startNext(), "李店长", "6217000010002345678");
        waitFor(() -> withdraw.findViewById(R.id.ll_has_bank).getVisibility() == View.VISIBLE);
        return withdraw;
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecords() {
        logIn("13800000003", "3");
        HuokuanWithDrawAct records = Robolectric.buildActivity(HuokuanWithDrawAct.class).setup().get();
        WithDrawAct withdraw = withdrawWithACard(records);
        assertEquals("尾号5678", text(withdraw, R.id.tv_bank_no));

        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("120.5");
        // A valid amount opens the pay password dialog. Typing six digits submits without a
        // further tap, and success finishes the screen.
        tap(withdraw, R.id.tv_withdraw);
        ((EditText) shownDialog().findViewById(R.id.et_pwd_input)).setText("666666");
        waitFor(withdraw::isFinishing);

        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        HuokuanWithDrawAct after = Robolectric.buildActivity(HuokuanWithDrawAct.class).setup().get();
        settle();
        waitFor(() -> shown(after).contains("提现金额：¥120.50"));
        // Withdrawing 120.50 leaves 399.50, so this shop started with 520.00.
        assertEquals("399.50", text(after, R.id.tv_dkje));
        assertTrue(shown(after).contains("到账账户：中国银行"));
        // Tapping the pending status opens a popup whose only text is the waiting notice.
        clickText(after.getWindow().getDecorView(), "审核中");
        assertEquals("[亲，请耐心等待一下，系统正在审核您提交的订单]",
                texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).toString());
    }

    @Test
    public void aWithdrawalIsCheckedAgainstTheBalanceAndThePayPassword() {
        logIn("13800000002", "2");
        HuokuanWithDrawAct records = Robolectric.buildActivity(HuokuanWithDrawAct.class).setup().get();
        WithDrawAct withdraw = withdrawWithACard(records);
        tap(withdraw, R.id.tv_withdraw);
        // An empty amount is checked first, before any balance check.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("100000");
        tap(withdraw, R.id.tv_withdraw);
        // 100000 is over the balance.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText(".");
        tap(withdraw, R.id.tv_withdraw);
        // A lone "." counts as no amount rather than as a number.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("20");
        tap(withdraw, R.id.tv_withdraw);
        ((EditText) shownDialog().findViewById(R.id.et_pwd_input)).setText("123456");
        // A wrong pay password only toasts and keeps the withdrawal screen open.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }
}
