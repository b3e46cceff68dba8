/*
 * Drives the goods search screen under Robolectric after a login has been stored. open() starts
 * the activity with the extras the manage screen's add button would send, and each test types into
 * the search box and taps its button. The first test follows a search into the result list. There
 * it checks that adding with nothing checked is refused, checks one row, and confirms the addition
 * through the server's shelf data and the manage screen. The second test checks that blank input
 * starts nothing and that the history survives reopening until it is cleared.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.tap;
import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsAddSelectGoodsAct;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Search the platform's goods, keep the search history, add the checked goods to the shop.
 */
@org.robolectric.annotation.Config(qualifiers = "h4000dp")
public class SearchGoodsActTest extends AppTestBase {

    @Before
    public void logIn() {
        // Every screen here reads the stored login, so it must be saved before open() builds an
        // activity; server.loginData supplies the data for the test account.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
    }

    /** Opened as BsGoodsManageAct's add button does, from the on-sale tab of 食品饮料. */
    static SearchGoodsAct open() {
        // The two extras carry the category and tab the search is opened from; setup() runs
        // create, start and resume, so the views and stored history are ready when get() returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsAct.class).putExtra("cateId", 1).putExtra("status", 1);
        return Robolectric.buildActivity(SearchGoodsAct.class, intent).setup().get();
    }

    @Test
    public void theCheckedResultIsAddedToTheShopsCategory() {
        SearchGoodsAct search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("瓜子");
        clickText(search.getWindow().getDecorView(), "搜索");
        assertTrue(texts(search.findViewById(R.id.tfl_history_data)).contains("瓜子"));

        // startNext returns the activity the search button launched; its results arrive
        // asynchronously, hence the wait for the row text.
        BsAddSelectGoodsAct found = (BsAddSelectGoodsAct) startNext();
        waitUntil(() -> texts(found.findViewById(R.id.rv)).contains("五香瓜子 500g"));
        clickText(found.getWindow().getDecorView(), "添加到店铺");
        // Adding with no row checked only shows a toast and leaves the screen open.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(found.findViewById(R.id.rv), "五香瓜子 500g", R.id.iv_check);
        clickText(found.getWindow().getDecorView(), "添加到店铺");

        // The add request is answered asynchronously, so the screen finishes only once that answer
        // has been handled.
        waitUntil(found::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Reads back what the server now stores for these two arguments and compares it element by
        // element.
        assertArrayEquals(new int[]{1, 1, 4, 11}, server.shelf(2, 4));
        // Hands category 1 and the goods name to the manage screen's test helper, so the addition
        // is checked from that screen too.
        BsGoodsManageActTest.open(1, "五香瓜子 500g");
    }

    @Test
    public void aBlankSearchIsRefusedAndTheHistoryCanBeCleared() {
        SearchGoodsAct search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        clickText(search.getWindow().getDecorView(), "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("大米");
        clickText(search.getWindow().getDecorView(), "搜索");
        // A new instance reads the history back from storage, which shows the word was saved and
        // not just held by the first activity.
        SearchGoodsAct again = open();
        assertTrue(texts(again.findViewById(R.id.tfl_history_data)).contains("大米"));
        clickText(again.getWindow().getDecorView(), "清空");
        // Yet another instance shows the empty-history text, so clearing also reached storage.
        assertTrue(texts(open().getWindow().getDecorView()).contains("暂无搜索记录"));
    }
}
