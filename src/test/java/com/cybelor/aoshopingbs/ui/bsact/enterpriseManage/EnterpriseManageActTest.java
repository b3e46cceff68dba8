/*
 * Tests a manufacturer's shop management screen (login_from "1"), which holds two lists: sortRv
 * for goods and rv for the shops of the chosen goods in the chosen state. shown reads one text
 * view from each row of either list, and tap clicks and then idles the main looper. The tests
 * search goods and change a checked shop's state from the popup menu. They also switch states with
 * the radio group, check that the menu and the search refuse to act without input, and follow a
 * shop's service link to a WebActivity.
 */
package com.cybelor.aoshopingbs.ui.bsact.enterpriseManage;

import static com.cybelor.aoshopingbs.ui.bsact.customManage.BsCustomManageActTest.until;
import static com.cybelor.aoshopingbs.ui.bsact.customManage.BsCustomManageActTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A manufacturer finds the shops selling its goods by state and changes their state.
 */
public class EnterpriseManageActTest extends AppTestBase {

    @Before
    public void logIn() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000001"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "1");
    }

    /** The texts in one of the two lists, in order. */
    static List<String> shown(Activity a, int list, int id) {
        // list selects which RecyclerView is read; rows without the id are skipped, and every text
        // of a found view is added.
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) out.addAll(texts(v));
        }
        return out;
    }

    /**
     * Runs what the click posted on the main looper, so the next assertion sees its effect.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchedGoodsShopIsPausedFromTheMenu() {
        EnterpriseManageAct act = Robolectric.buildActivity(EnterpriseManageAct.class).setup().get();
        // The shop list fills for the first goods without any tap, so a goods is chosen on load.
        until(() -> shown(act, R.id.rv, R.id.tv_name).equals(List.of("示例便利店", "安心超市", "邻家便利")));
        assertEquals("6901234500011", shown(act, R.id.sortRv, R.id.tv_sort_name).get(0));

        ((EditText) act.findViewById(R.id.et_search)).setText("坚果");
        tap(act.findViewById(R.id.tv_search));
        // The search narrows the goods list to one entry, and the shop list follows that goods.
        until(() -> shown(act, R.id.sortRv, R.id.tv_sort_name).equals(List.of("6901234500035")));
        until(() -> shown(act, R.id.rv, R.id.tv_name).equals(List.of("示例商贸总店")));

        // Checks the first shop row before opening the menu, whose options act on checked shops.
        tap(((RecyclerView) act.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.iv_check));
        tap(act.findViewById(R.id.iv_caidan));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "暂停销售");
        // After pausing, the shop leaves this state's list, which then shows its empty text.
        waitForText(act, "暂无数据", true);
        // A search that finds no goods empties the goods list too: each list shows its own empty view.
        ((EditText) act.findViewById(R.id.et_search)).setText("无此商品");
        tap(act.findViewById(R.id.tv_search));
        // Waits on the goods list's empty view, then checks that the shop list shows its own.
        until(() -> texts(act.findViewById(R.id.sortRv)).contains("暂无数据"));
        assertTrue(texts(act.findViewById(R.id.rv)).contains("暂无数据"));

        // The paused tab lists the shop paused above along with one already in that state.
        clickText(act.findViewById(R.id.radioGroup), "暂停销售");
        until(() -> shown(act, R.id.rv, R.id.tv_name).equals(List.of("示例商贸总店", "邻家便利")));
    }

    @Test
    public void theMenuNeedsACheckedShopAndTheSearchAWord() {
        EnterpriseManageAct act = Robolectric.buildActivity(EnterpriseManageAct.class).setup().get();
        waitForText(act, "安心超市", true);
        tap(act.findViewById(R.id.iv_caidan));
        // A state change with no shop checked is refused with a toast.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "强制下架");
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());

        // An empty search box is refused with a toast.
        tap(act.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopsServiceLinkOpensItsPage() {
        EnterpriseManageAct act = Robolectric.buildActivity(EnterpriseManageAct.class).setup().get();
        waitForText(act, "安心超市", true);
        RecyclerView rv = act.findViewById(R.id.rv);
        // The service link of the second row; the page URL is the server's base URL plus a path
        // for that shop, and the title is passed separately.
        tap(rv.getChildAt(1).findViewById(R.id.tv_kefu));
        Activity web = startNext();
        assertTrue(web instanceof WebActivity);
        assertEquals("客服", web.getIntent().getStringExtra("title"));
        assertEquals(server.baseUrl() + "kefu/shop/21.html", web.getIntent().getStringExtra("url"));
    }
}
