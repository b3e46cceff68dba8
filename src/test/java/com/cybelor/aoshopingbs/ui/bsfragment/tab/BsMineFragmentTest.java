/*
 * Tests the 我的 tab for each role: "1" manufacturer, "2" agent and "3" retailer. signIn stores
 * login data and role as LoginAct would. mineTab builds MainActivity, opens the tab and waits for
 * the shop name. The tests then check the tab's texts and which screens its entries start. Other
 * tests also use signIn, mineTab and tapTitleBarRight.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.BsShopUpgradeAct;
import com.cybelor.aoshopingbs.ui.bsact.LoginAct;
import com.cybelor.aoshopingbs.ui.bsact.ShopInfoAct;
import com.cybelor.aoshopingbs.ui.bsact.ShopSetAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The mine tab and the shop profile, platform customer service, and a manufacturer logging out.
 */
public class BsMineFragmentTest extends AppTestBase {

    /** Stores the login data and role as LoginAct does. */
    public static void signIn(String phone, String from) {
        LoginDataUtils.getInstance().saveLoginData(server.loginData(phone));
        // "login_from" holds the role string that the screens read to decide what to show.
        StoreUtil.save(RuntimeApplication.instance(), "login_from", from);
    }

    /** Signs in, starts the main screen and opens its 我的 tab once the shop has loaded. */
    public static MainActivity mineTab(String phone, String from, String shopName) {
        signIn(phone, from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main.getWindow().getDecorView(), "我的");
        // Waiting for the shop name means the shop request has answered, so texts read afterwards
        // are final.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(shopName));
        return main;
    }

    /** Taps the icon or text on the right of a screen's title bar. */
    public static void tapTitleBarRight(android.app.Activity activity) {
        // Takes the first child of ll_toolbar's parent as the title bar and taps its last child,
        // so it depends on that layout order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_toolbar).getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    @Test
    public void anAgentSeesItsShopAndOpensItsProfile() {
        MainActivity main = mineTab("13800000002", "2", "示例商贸总店");
        View root = main.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.contains("已认证"));
        assertTrue(shown.contains("有效期：2026-03-01-2027-03-01"));
        assertFalse(shown.contains("退出登录"));
        Context app = RuntimeApplication.instance();
        // Loading the shop also writes its name into the "easeui_contacts_shop2" preferences under
        // "shop2.nickname"; mode 0 is Context.MODE_PRIVATE.
        assertEquals("示例商贸总店", app.getSharedPreferences("easeui_contacts_shop2", 0).getString("shop2.nickname", null));

        main.findViewById(R.id.iv_logo).performClick();
        List<String> profile = texts(startNext().getWindow().getDecorView());
        assertTrue(profile.containsAll(List.of("店铺信息", "代理商店铺", "食品饮料", "100002")));

        clickText(root, "店铺设置");
        // startNext takes each started activity off the queue, so every check sees only the screen
        // its own tap opened.
        assertTrue(startNext() instanceof ShopSetAct);
        clickText(root, "店铺升级");
        assertTrue(startNext() instanceof BsShopUpgradeAct);
    }

    @Test
    public void aManufacturerSeesItsSettingsButNoFunds() {
        MainActivity main = mineTab("13800000001", "1", "示例食品厂");
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("厂商设置", "退出登录")));
        assertFalse(shown.contains("账户资金") || shown.contains("平台客服"));

        main.findViewById(R.id.iv_logo).performClick();
        // For a manufacturer the logo starts nothing, so no intent is queued.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void platformServiceOpensTheServersPage() {
        MainActivity main = mineTab("13800000003", "3", "示例便利店");
        clickText(main.getWindow().getDecorView(), "平台客服");
        // The web page starts only after the tap's work finishes, so the test polls until an
        // intent is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("平台客服", web.getStringExtra("title"));
        // The page address is the server's base URL plus the help path, so the same server serves
        // the page.
        assertEquals(server.baseUrl() + "api/help/index/id/6.html", web.getStringExtra("url"));
    }

    @Test
    public void aManufacturerLogsOutFromTheTab() {
        MainActivity main = mineTab("13800000001", "1", "示例食品厂");
        clickText(main.getWindow().getDecorView(), "退出登录");

        assertTrue(main.isFinishing());
        // Logging out finishes the main screen, resets the stored login data to an empty string
        // and starts LoginAct.
        assertEquals("", LoginDataUtils.getInstance().getLoginData());
        assertTrue(startNext() instanceof LoginAct);
    }
}
