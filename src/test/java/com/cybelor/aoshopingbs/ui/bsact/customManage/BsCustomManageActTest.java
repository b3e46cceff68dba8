/*
 * Tests the customer management screen for an agent account (login_from "2") and provides waiting
 * and row helpers that other tests import. until advances the main looper's clock and real time in
 * steps until a condition holds. waitForText, names, tapInRow, menu and rows read or tap the
 * RecyclerView with id rv and the class popup menu. openWithGoods picks a goods through FcGoodsAct
 * and waits until the list has been replaced by that goods' customers, which the move test needs.
 * The other tests cover the checks made before a move, the monthly order count and a customer's
 * profile.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.bsact.FcGoodsAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Classify an agent's customer shops per goods, a customer's orders by month, its profile.
 */
public class BsCustomManageActTest extends AppTestBase {

    @Before
    public void logIn() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        // Saved beside the login data, with the value matching the account logged in above, before
        // any activity is built.
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "2");
    }

    /** Runs the app, its clock going on (the lists refresh after a delay), until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // At most 500 rounds of 50 ms of looper time, about 25 s of app time, and 20 ms of real
        // sleep, about 10 s of wall time; the sleep lets work on other threads post its results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that turned true on the last
        // round still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Waits until the text shows (or, with shown false, is gone). */
    public static void waitForText(Activity a, String text, boolean shown) {
        // Comparing with == lets one helper wait either for the text to appear or for it to
        // disappear.
        until(() -> texts(a.getWindow().getDecorView()).contains(text) == shown);
    }

    /** The names in the customer list, in order. */
    static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, and rows without tv_name, such as an empty
        // view, are skipped; the first text of each name view is taken.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(texts(name).get(0));
        }
        return out;
    }

    /** Taps the view with this id in the row that shows text. */
    static void tapInRow(Activity a, String text, int id) {
        RecyclerView rv = a.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                // Clicks the view inside the first matching row, then idles the main looper so the
                // work the click posted runs.
                rv.getChildAt(i).findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Opens the class menu and taps an option in it. */
    static void menu(Activity a, String option) {
        // The options open in a PopupWindow, so they are read from the latest popup Robolectric
        // recorded once the looper has idled.
        a.findViewById(R.id.iv_caidan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option);
    }

    static BsCustomManageAct openWithGoods(String goods) {
        BsCustomManageAct act = Robolectric.buildActivity(BsCustomManageAct.class).setup().get();
        waitForText(act, "示例便利店", true);
        // The first item is kept by identity; when the goods' own list arrives it brings new
        // objects, which the until below compares against.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.rv)).getAdapter();
        Object shownBefore = rows.getItem(0);
        act.findViewById(R.id.tv_select_goods).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the goods selector starts FcGoodsAct; choosing a goods there finishes it and
        // returns the choice to this screen.
        FcGoodsAct pick = (FcGoodsAct) startNext();
        waitFor(() -> texts(pick.getWindow().getDecorView()).contains(goods));
        clickText(pick.getWindow().getDecorView(), goods);
        assertTrue(pick.isFinishing());
        // The chosen name shows before that goods' customer list has loaded, hence the further
        // wait.
        waitForText(act, goods, true);
        // The goods' own list has come and the pull-to-refresh is at rest (a refresh asked for before is dropped).
        until(() -> rows.getItem(0) != shownBefore && !((PtrFrameLayout) act.findViewById(R.id.ptr)).isRefreshing());
        return act;
    }

    @Test
    public void checkedCustomersMoveToAnotherClassAndAreDeleted() {
        BsCustomManageAct act = openWithGoods("原味苏打饼干 400g");
        // With this goods chosen, exactly two customers are listed, in this order.
        until(() -> names(act).equals(List.of("示例便利店", "佳佳副食")));

        tapInRow(act, "佳佳副食", R.id.iv_check);
        // The option moves the checked customers, but only after confirming in the dialog checked
        // next.
        menu(act, "第二类");
        Dialog dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("客户交易权限，将登记调整为第二类。"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        // Confirming removes the moved row from the current class's list.
        waitForText(act, "佳佳副食", false);
        assertEquals(List.of("示例便利店"), names(act));

        // Switching to the second-class tab lists the moved customer there.
        clickText(act.getWindow().getDecorView(), "二类客户");
        until(() -> names(act).equals(List.of("佳佳副食")));
        tapInRow(act, "佳佳副食", R.id.iv_check);
        menu(act, "删除");
        dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("删除该客户后，该客户相关信息将不存在，同时系统将取消该客户的交易权限。"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        waitForText(act, "佳佳副食", false);
        // Once deleted, the customer leaves the second class too, and no name rows remain.
        assertTrue(names(act).isEmpty());
    }

    @Test
    public void aMoveNeedsACheckedShopAndAPickedGoods() {
        // No goods is picked here, so the menu first asks for a checked shop, then, once one is
        // checked, for a goods; neither attempt opens a dialog.
        BsCustomManageAct act = Robolectric.buildActivity(BsCustomManageAct.class).setup().get();
        waitForText(act, "示例便利店", true);
        menu(act, "第三类");
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());

        tapInRow(act, "示例便利店", R.id.iv_check);
        menu(act, "第三类");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialog());
    }

    @Test
    public void aCustomersOrdersAreCountedByMonth() {
        BsCustomManageAct act = Robolectric.buildActivity(BsCustomManageAct.class).setup().get();
        // The list row carries the customer's order count; tapping that count opens the monthly
        // count screen.
        waitForText(act, "订单量：2", true);
        tapInRow(act, "示例便利店", R.id.tv_num);
        BsOrderCountAct count = (BsOrderCountAct) startNext();
        assertTrue(texts(count.getWindow().getDecorView()).contains("示例便利店"));
        waitForText(count, "暂无数据", true);

        // The date button is found by position, as the last child of the first child of the
        // toolbar's parent, so this lookup depends on that layout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) count.findViewById(R.id.ll_toolbar).getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = shownDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // The wheels are collected in tree order; the first is set as the year and the second as
        // the month.
        wheels.get(0).setValue(2026);
        wheels.get(1).setValue(11);
        clickText(picker.getWindow().getDecorView(), "确定");

        // For the chosen month the empty text goes away and two rows holding tv_index are listed.
        waitForText(count, "2", true);
        assertFalse(texts(count.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(2, rows(count, R.id.tv_index));
    }

    @Test
    public void aCustomerRowOpensItsShopProfile() {
        BsCustomManageAct act = Robolectric.buildActivity(BsCustomManageAct.class).setup().get();
        waitForText(act, "示例便利店", true);
        clickText(act.getWindow().getDecorView(), "示例便利店");
        SonShopInfoAct info = (SonShopInfoAct) startNext();
        // The profile loads asynchronously, so the test waits for its first field before checking
        // the rest.
        waitForText(info, "店铺全称：示例便利店", true);
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(List.of("ID编码：100003", "店铺负责人：李店长",
                "联系方式：13800000003", "店铺地址：天津市和平区南京路20号")));
    }

    /** The rows of the list that hold a view with this id. */
    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(R.id.rv);
        int n = 0;
        // Counts laid-out children that hold the id, which leaves out empty views and other rows
        // without it.
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(id) != null) n++;
        return n;
    }

    /**
     * Depth-first search; once a NumberPicker is found it is added and its own children are not
     * searched.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
