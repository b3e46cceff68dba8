/*
 * Drives the agent's goods-management screen under Robolectric and checks two things after shelf
 * and category actions: what its grid shows, and what the fake server records. The @Before hook
 * logs in before each test. open builds the activity from an Intent, waits until the grid shows a
 * known title and then drains the remaining answers. row and tap find a card by any of its texts
 * and click the card or one of its child views. Every wait goes through waitUntil, which advances
 * the main looper's clock between checks, and the tests assert both server.shelf records and the
 * refreshed grid.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's goods by tab and category, on and off the shelf, the category picker.
 * The agent 13800000002 (shop 2) sells goods 1, 2, 3, 7, 8 (食品饮料) and 9 (粮油调味, off the shelf).
 */
@Config(qualifiers = "h4000dp")
public class BsGoodsManageActTest extends AppTestBase {

    @Before
    public void logIn() {
        // Runs before every test, so each one starts as the shop-2 agent; a test that needs
        // another shop saves a different login before opening the screen.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
    }

    /**
     * Opens the screen as the home shortcuts do (tv_csz 1, tv_yxj 0, tv_spfl 2) and waits for its grid.
     * The grid loads twice (all categories on resume, then the first category): a check made
     * between the two answers is lost, so the test waits for the last.
     */
    public static BsGoodsManageAct open(int type, String shows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BsGoodsManageAct.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume, so the first grid request
        // is already on its way when open starts waiting.
        BsGoodsManageAct act = Robolectric.buildActivity(BsGoodsManageAct.class, intent).setup().get();
        waitUntil(() -> grid(act).contains(shows));
        waitForAnswers();
        return act;
    }

    /** Like waitFor, with the main looper's clock running on as it does while a user waits (list refresh animations). */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms first, so a condition that
            // depends on a delayed post or a RecyclerView animation can become true; waitFor
            // decides how long polling goes on.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    public static java.util.List<String> grid(BsGoodsManageAct act) {
        // The class's h4000dp qualifier makes the screen tall enough for every card to be laid out
        // at once, so these texts cover the whole list rather than one screenful.
        return texts(act.findViewById(R.id.rv));
    }

    /** The grid or list row that shows text. */
    public static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // Scans only the children the RecyclerView has attached and returns the first whose texts
        // contain the string; an unbound card throws AssertionError instead of returning null, so
        // callers can chain findViewById on the result.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view id (0: the row itself) of the row that shows text, then lets the list lay out again. */
    public static void tap(View list, String text, int id) {
        (id == 0 ? row(list, text) : row(list, text).findViewById(id)).performClick();
        // Idling 100 ms after the click lets the adapter rebind the tapped card, such as a flipped
        // check icon, before the next row lookup reads its children.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void theTabsShowTheShopsGoodsOfTheCategory() {
        BsGoodsManageAct act = open(1, "原味苏打饼干 400g");
        // The category strip lists 日用百货 as well, although none of this shop's goods are in it.
        assertTrue(texts(act.findViewById(R.id.sort_recyclerView)).containsAll(java.util.List.of("食品饮料", "粮油调味", "日用百货")));
        assertTrue(grid(act).contains("条码货号：6902345600024"));
        // 东北大米 5kg is off the shelf, so the on-shelf tab must not show it.
        assertFalse(grid(act).contains("东北大米 5kg"));

        clickText(act.findViewById(R.id.sort_recyclerView), "粮油调味");
        // Either condition ends the wait: the new category may answer with the empty placeholder
        // or with a list, and the biscuit's absence proves the first category's answer was
        // replaced.
        waitUntil(() -> grid(act).contains("暂无数据") || !grid(act).contains("原味苏打饼干 400g"));
        assertFalse(grid(act).contains("东北大米 5kg"));

        // rb_yxj switches to the off-shelf tab while 粮油调味 stays selected, and the rice card there
        // carries the 上架商品 action.
        act.findViewById(R.id.rb_yxj).performClick();
        waitUntil(() -> grid(act).contains("东北大米 5kg"));
        assertTrue(grid(act).contains("上架商品"));

        // A second activity opened with type 2 lists all categories; prices show with two
        // decimals, as 3.50.
        BsGoodsManageAct all = open(2, "冰红茶 500ml");
        assertTrue(grid(all).contains("3.50"));
    }

    @Test
    public void aCardsButtonTakesItsGoodsOffTheShelf() {
        BsGoodsManageAct act = open(1, "手撕面包 500g");
        tap(act.findViewById(R.id.rv), "手撕面包 500g", R.id.tv_sxj);
        // Index 0 of the shop-2, goods-2 record reads 0 once the goods is off the shelf and 1 once
        // it is back on, as the batch test also checks.
        waitUntil(() -> server.shelf(2, 2)[0] == 0);

        // The on-shelf grid reloads without the card and the off-shelf tab shows it, so the screen
        // agrees with the server.
        waitUntil(() -> !grid(act).contains("手撕面包 500g"));
        act.findViewById(R.id.rb_yxj).performClick();
        waitUntil(() -> grid(act).contains("手撕面包 500g"));
    }

    @Test
    public void theCheckedGoodsGoOffAndBackOnTheShelfTogether() {
        BsGoodsManageAct act = open(1, "每日坚果 25g×30");
        act.findViewById(R.id.tv_xjsp).performClick();
        // With no card checked, the batch button only shows this toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        tap(act.findViewById(R.id.rv), "每日坚果 25g×30", R.id.iv_check);
        tap(act.findViewById(R.id.rv), "天然饮用水 550ml×24", R.id.iv_check);
        act.findViewById(R.id.tv_xjsp).performClick();
        // Both checked goods leave the shelf in one press, while goods 1, left unchecked, stays at
        // 1.
        waitUntil(() -> server.shelf(2, 3)[0] == 0 && server.shelf(2, 7)[0] == 0);
        assertEquals(1, server.shelf(2, 1)[0]);
        waitUntil(() -> !grid(act).contains("天然饮用水 550ml×24"));

        act.findViewById(R.id.rb_yxj).performClick();
        waitUntil(() -> grid(act).contains("天然饮用水 550ml×24"));
        // Only the water is checked on the off-shelf tab, so putting it back sets goods 7 to 1 and
        // leaves goods 3 at 0.
        tap(act.findViewById(R.id.rv), "天然饮用水 550ml×24", R.id.iv_check);
        act.findViewById(R.id.tv_sjsp).performClick();
        waitUntil(() -> server.shelf(2, 7)[0] == 1);
        assertEquals(0, server.shelf(2, 3)[0]);
    }

    @Test
    public void thePickerMovesTheCheckedGoodsToAnotherCategory() {
        // Logs in as another shop for this test only; the next test's @Before restores the shop-2
        // login.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000003"));
        BsGoodsManageAct act = open(1, "五香瓜子 500g");
        assertEquals(View.GONE, act.findViewById(R.id.tv_ggfl).getVisibility());
        tap(act.findViewById(R.id.rv), "五香瓜子 500g", R.id.iv_check);

        act.findViewById(R.id.tv_ggfl).performClick();
        // The picker dialog shows first-level categories; choosing 粮油调味 loads its second level
        // (大米) before tv_ok confirms.
        waitUntil(() -> shownDialog() != null);
        View picker = shownDialog().getWindow().getDecorView();
        assertTrue(texts(picker).containsAll(java.util.List.of("食品饮料", "休闲零食", "饼干糕点")));
        clickText(picker.findViewById(R.id.oneSortRecyclerView), "粮油调味");
        waitUntil(() -> texts(picker).contains("大米"));
        shownDialog().findViewById(R.id.tv_ok).performClick();

        // Waits for index 1 of the shop-3, goods-4 record to become 2, then pins the whole record
        // so any other field the move changes also fails the test; the card then leaves the
        // current category's grid.
        waitUntil(() -> server.shelf(3, 4)[1] == 2);
        assertArrayEquals(new int[]{1, 2, 6, 14}, server.shelf(3, 4));
        waitUntil(() -> !grid(act).contains("五香瓜子 500g"));
    }

    @Test
    public void aCardsParameterButtonOpensTheBundledEditPage() {
        BsGoodsManageAct act = open(1, "原味苏打饼干 400g");
        tap(act.findViewById(R.id.rv), "原味苏打饼干 400g", R.id.tv_xgcs);

        // The parameter button starts the web screen on a bundled asset page; the query carries
        // the user's access token and ends with the card's goodsId.
        Intent web = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals("商品管理", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("file:///android_asset/aoshang/changeDetail2.html?userAccessToken="));
        assertTrue(web.getStringExtra("url").endsWith("&goodsId=1"));
    }

    @Test
    public void aScannedBarcodeFindsThePlatformGoodsToAdd() {
        BsGoodsManageAct act = open(1, "原味苏打饼干 400g");
        act.findViewById(R.id.iv_scan).performClick();
        // The scan button first asks for permissions, granted here, and only then starts the
        // scanner.
        answerPermissions(act, true);
        com.yzq.zxinglibrary.android.CaptureActivity scanner = (com.yzq.zxinglibrary.android.CaptureActivity) startNext();
        // The scanner's first content child is a manual-entry form whose second child is the
        // barcode field.
        View form = ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) ((android.view.ViewGroup) form).getChildAt(1)).setText("6902345600055");
        clickText(form, "确定");
        // deliverResult hands the scanner's result back to the goods screen, which then opens
        // BsAddSelectGoodsAct for the matching platform goods.
        deliverResult(scanner, act);

        BsAddSelectGoodsAct found = (BsAddSelectGoodsAct) startNext();
        waitUntil(() -> texts(found.findViewById(R.id.rv)).contains("生抽酱油 500ml"));
        // Exactly one platform goods matches the barcode.
        assertEquals(1, ((RecyclerView) found.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
