/*
 * Drives the son-shop screens of an agent account under Robolectric. The list activity is built, a
 * row is tapped, and the SonShopManageAct it starts is checked against what the test server holds.
 * openShop is the shared path from list to detail, and logIn runs before every test so each screen
 * reads the same account. Shelf and right changes are confirmed through dialogs. The tests then
 * poll server.shelf or server.rights until the change lands before they check the screen.
 */
package com.cybelor.aoshopingbs.ui.bsact.sonShopManage;

import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.row;
import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.tap;
import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The agent's son shops, a son shop's info and goods on and off the shelf, its rights.
 */
@Config(qualifiers = "h4000dp")
public class SonShopManageActTest extends AppTestBase {

    @Before
    public void logIn() {
        // Stores the agent's login data before each test, so every activity built afterwards reads
        // it when it loads.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
    }

    /** The son shop list as the home shortcut opens it, then the tapped shop. */
    static SonShopManageAct openShop(String name) {
        // setup() takes the activity through create, start and resume, so its list request is
        // already sent when waitUntil starts polling.
        BsSonShopListAct list = Robolectric.buildActivity(BsSonShopListAct.class).setup().get();
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains(name));
        row(list.findViewById(R.id.recyclerView), name).performClick();
        // startNext takes the activity the row click started; the cast fails the test if the row
        // opened any other screen.
        SonShopManageAct shop = (SonShopManageAct) startNext();
        // Waiting for the full-name label means the detail's own request has answered, so callers
        // can tap its tabs straight away.
        waitUntil(() -> texts(shop.getWindow().getDecorView()).contains("店铺全称：" + name));
        return shop;
    }

    @Test
    public void theListShowsTheSonShopsAndOneOpensWithItsInfo() {
        BsSonShopListAct list = Robolectric.buildActivity(BsSonShopListAct.class).setup().get();
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains("广州天河分店"));
        // Each row contributes its shop name and then its manager, so this checks both the
        // contents and the order of all three rows.
        assertEquals(java.util.List.of("北京朝阳分店", "赵店长", "上海浦东分店", "钱店长", "广州天河分店", "孙店长"),
                texts(list.findViewById(R.id.recyclerView)));

        SonShopManageAct shop = openShop("上海浦东分店");
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(java.util.List.of("上海浦东分店", "联系方式：13900000012",
                "ID编码：100012", "营业资质编号：91110000MA00012")));
    }

    @Test
    public void theCheckedGoodsGoOffTheShelfAfterConfirmingAndLeaveTheList() {
        SonShopManageAct shop = openShop("北京朝阳分店");
        // Tapping rb_qxsz makes rv load the shop's goods, which the next line waits for.
        shop.findViewById(R.id.rb_qxsz).performClick();
        waitUntil(() -> texts(shop.findViewById(R.id.rv)).contains("原味苏打饼干 400g"));
        assertFalse("off the shelf already", texts(shop.findViewById(R.id.rv)).contains("冰红茶 500ml"));
        // With nothing checked, tv_xjsp only shows a toast and opens no dialog.
        shop.findViewById(R.id.tv_xjsp).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // One checked row gives a count of 1 in the confirmation text asserted next.
        tap(shop.findViewById(R.id.rv), "原味苏打饼干 400g", 0);
        shop.findViewById(R.id.tv_xjsp).performClick();
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("下架1款商品？"));
        shownDialog().findViewById(R.id.ok_btn).performClick();
        // Polls the server until the confirmed request has set the recorded value to 0, so the
        // list checks below run after the change.
        waitUntil(() -> server.shelf(11, 1)[0] == 0);

        // The list reloads without the goods, and the reload clears the selection.
        waitUntil(() -> !texts(shop.findViewById(R.id.rv)).contains("原味苏打饼干 400g"));
        // Only the goods that went off the shelf left the list, so the remaining row can be
        // checked for the next step.
        assertTrue(texts(shop.findViewById(R.id.rv)).contains("天然饮用水 550ml×24"));
        tap(shop.findViewById(R.id.rv), "天然饮用水 550ml×24", 0);
        shop.findViewById(R.id.tv_sjsp).performClick();
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("上架1款商品？"));
        shownDialog().findViewById(R.id.ok_btn).performClick();
        // The stand-in accepts it and the list reloads, which clears the selection again.
        waitUntil(() -> !((com.cybelor.aoshopingbs.protocol.BsGoodsItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) shop.findViewById(R.id.rv)).getAdapter()).getItem(0)).isCheck());
        // The on-shelf request set its own goods to 1 and left the earlier goods at 0.
        assertEquals(1, server.shelf(11, 7)[0]);
        assertEquals(0, server.shelf(11, 1)[0]);
    }

    @Test
    public void aRightChangesAfterConfirmingAndACancelPutsTheSwitchBack() {
        SonShopManageAct shop = openShop("北京朝阳分店");
        shop.findViewById(R.id.rb_qxsz).performClick();
        shop.findViewById(R.id.rb_tggl).performClick();
        // Both switches come from the view shown after rb_tggl; goodsRole is only used to tell
        // when the rights have loaded.
        CompoundButton goodsRole = shop.findViewById(R.id.st_sptg), promote = shop.findViewById(R.id.st_dptg);
        // promote's unchecked state means something only after the rights have loaded, which
        // goodsRole turning on shows.
        waitUntil(goodsRole::isChecked);
        assertFalse(promote.isChecked());

        promote.performClick();
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("总店开启该店铺的推广权！"));
        // Cancel must undo the flip the click made, and the server's second right must stay 0.
        shownDialog().findViewById(R.id.cancel_btn).performClick();
        waitUntil(() -> !promote.isChecked());
        assertEquals(0, server.rights(11)[1]);

        promote.performClick();
        shownDialog().findViewById(R.id.ok_btn).performClick();
        waitUntil(() -> server.rights(11)[1] == 1);
        assertTrue(promote.isChecked());

        // The tab reloads the rights the switches already show; an answer that lands after the
        // change would put them back, so the test waits for it as a user waits for the tab.
        shop.findViewById(R.id.rb_dkgl).performClick();
        CompoundButton payments = shop.findViewById(R.id.st_dkgl);
        waitForAnswers();
        assertTrue(payments.isChecked());
        payments.performClick();
        shownDialog().findViewById(R.id.ok_btn).performClick();
        CompoundButton query = shop.findViewById(R.id.st_dkcx);
        // Confirming the change on st_dkgl also unchecks st_dkcx without a tap on it; the final
        // array keeps the first two rights on and turns the last two off.
        waitUntil(() -> !query.isChecked());
        assertArrayEquals(new int[]{1, 1, 0, 0}, server.rights(11));
    }
}
