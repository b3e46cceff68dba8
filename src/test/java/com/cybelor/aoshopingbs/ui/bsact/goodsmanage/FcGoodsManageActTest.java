/*
 * Checks that the manufacturer's goods screen splits its goods by market state across radio tabs
 * and that a row opens the goods details. The test logs in as the manufacturer and builds
 * FcGoodsManageAct with type 1. It then clicks each tab in turn, waiting for that tab's goods and
 * asserting the other tabs' goods are absent. Finally it clicks a row on the category tab and
 * inspects the Intent it started. Waits reuse BsGoodsManageActTest.waitUntil, so the looper clock
 * advances between checks.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.row;
import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The manufacturer 13800000001 manages its own goods: 在售中 1-4, 退市中 5, 已退市 6 (all 食品饮料).
 */
@Config(qualifiers = "h4000dp")
public class FcGoodsManageActTest extends AppTestBase {

    @Test
    public void theTabsShowTheManufacturersGoodsByMarketState() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FcGoodsManageAct.class).putExtra("type", 1);
        FcGoodsManageAct act = Robolectric.buildActivity(FcGoodsManageAct.class, intent).setup().get();
        waitUntil(() -> texts(act.findViewById(R.id.rv)).contains("五香瓜子 500g"));
        // The 在售中 tab shows goods 1 to 4 with their prices but no stock line.
        assertTrue(texts(act.findViewById(R.id.rv)).containsAll(java.util.List.of("原味苏打饼干 400g", "每日坚果 25g×30", "69.00")));
        assertFalse(texts(act.findViewById(R.id.rv)).contains("库存：50件"));
        assertFalse(texts(act.findViewById(R.id.rv)).contains("芝麻薄脆 300g"));
        assertFalse(texts(act.findViewById(R.id.rv)).contains("天然饮用水 550ml×24"));

        // rb_tssp shows only goods being withdrawn and rb_yts only goods already withdrawn; each
        // tab asserts the other's goods are absent, so a stale list from the previous tab fails.
        act.findViewById(R.id.rb_tssp).performClick();
        waitUntil(() -> texts(act.findViewById(R.id.rv)).contains("芝麻薄脆 300g"));
        assertFalse(texts(act.findViewById(R.id.rv)).contains("夹心威化 200g"));
        act.findViewById(R.id.rb_yts).performClick();
        waitUntil(() -> texts(act.findViewById(R.id.rv)).contains("夹心威化 200g"));
        assertFalse(texts(act.findViewById(R.id.rv)).contains("芝麻薄脆 300g"));

        // The category tab lists goods of every market state together, so it shows both withdrawn
        // and selling goods.
        act.findViewById(R.id.rb_fenlei).performClick();
        waitUntil(() -> texts(act.findViewById(R.id.rv)).contains("芝麻薄脆 300g") && texts(act.findViewById(R.id.rv)).contains("原味苏打饼干 400g"));
        row(act.findViewById(R.id.rv), "每日坚果 25g×30").performClick();
        // getNextStartedActivity consumes the recorded Intent without starting the activity, so
        // only its target and extras are checked.
        Intent info = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(FcGoosInfoAct.class.getName(), info.getComponent().getClassName());
        // The row hands its goods id to FcGoosInfoAct; 每日坚果 25g×30 is goods 3.
        assertEquals(3, info.getIntExtra("goodsId", 0));
    }
}
