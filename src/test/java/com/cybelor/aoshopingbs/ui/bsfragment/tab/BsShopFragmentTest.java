/*
 * Tests the agent's home tab (role "2") and the retailer's (role "3"). Figures and counters come
 * from the server, and each shortcut must start its screen with the expected "type" extra. The
 * scan flow grants the camera, types a code into the scanner and hands its result back to the main
 * screen. The server then records which phone logged the PC in. The bell opens the notice list and
 * one notice. text and assertOpens are shared with FcShopFragmentTest.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsact.FCMessageInfoAct;
import com.cybelor.aoshopingbs.ui.bsact.MessageAct;
import com.cybelor.aoshopingbs.ui.bsact.PayActTest;
import com.cybelor.aoshopingbs.ui.bsact.customManage.BsCustomManageAct;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageAct;
import com.cybelor.aoshopingbs.ui.bsact.order.OrderManageAct;
import com.cybelor.aoshopingbs.ui.bsact.sonShopManage.BsSonShopListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The agent's home figures and shortcuts, scan to log in on the PC back office, and platform
 * notices: from the agent's home tab.
 */
public class BsShopFragmentTest extends AppTestBase {

    static String text(Activity activity, int id) {
        // Reads the current text of a view that must be a TextView; any other view fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and checks which screen it starts, with which "type" extra (-1: none). */
    static void assertOpens(Activity activity, int id, Class<?> screen, int type) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs posted work, so a start the click posts is recorded before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so calls in a loop each see their
        // own start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // -1 is the default when no "type" extra was put, which is how callers assert that none
        // was set.
        assertEquals(type, next.getIntExtra("type", -1));
    }

    @Test
    public void theHomeShowsTheShopsFiguresAndOpensEachShortcut() {
        MainActivity main = openMainAs("13800000002", "2");
        // The turnover figure appearing shows the home data has arrived; the other figures are
        // read only after it.
        waitFor(() -> text(main, R.id.tv_cje_num).equals("796.6"));

        assertEquals(List.of("3", "3", "5.0"), List.of(text(main, R.id.tv_jrkh_num), text(main, R.id.tv_ddsl_num), text(main, R.id.tv_tcb_num)));
        int[] counters = {R.id.tv_dfk_num, R.id.tv_dfh_num, R.id.tv_dqs_num, R.id.tv_dzt_num, R.id.tv_dpj_num, R.id.tv_sh_num};
        String[] expected = {"1", "2", "1", "1", "1", "1"};
        for (int i = 0; i < counters.length; i++) {
            assertEquals(expected[i], text(main, counters[i]));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());

        int[] shortcuts = {R.id.ll_order, R.id.tv_dfk, R.id.tv_dfh, R.id.tv_dqs, R.id.tv_dzt, R.id.tv_dpj, R.id.tv_sh};
        // The order shortcut and the six status shortcuts open OrderManageAct with a type equal to
        // their index: ll_order gives 0, tv_dfk gives 1, and so on up to tv_sh at 6.
        for (int i = 0; i < shortcuts.length; i++) {
            assertOpens(main, shortcuts[i], OrderManageAct.class, i);
        }
        // The goods shortcuts pass types 1, 0 and 2, which do not follow the order they are listed
        // in.
        assertOpens(main, R.id.tv_csz, BsGoodsManageAct.class, 1);
        assertOpens(main, R.id.tv_yxj, BsGoodsManageAct.class, 0);
        assertOpens(main, R.id.tv_spfl, BsGoodsManageAct.class, 2);
        assertOpens(main, R.id.tv_kh, BsCustomManageAct.class, -1);
        assertOpens(main, R.id.tv_zdpgl, BsSonShopListAct.class, -1);
    }

    @Test
    public void aRetailerHasNoSonShops() {
        MainActivity main = openMainAs("13800000003", "3");
        // A counter other than "0" shows the retailer's home has loaded before the son-shop entry
        // is checked as gone.
        waitFor(() -> !text(main, R.id.tv_dfk_num).equals("0"));

        assertEquals(View.GONE, main.findViewById(R.id.tv_zdpgl).getVisibility());
    }

    /** Taps the scan icon, allows the camera, types the code in the scanner and confirms it. */
    static void scan(MainActivity main, String code) {
        main.findViewById(R.id.iv_saomiao).performClick();
        // The scanner starts only after the camera permission request is answered with a grant.
        answerPermissions(main, true);
        Activity scanner = startNext();
        editText(scanner.getWindow().getDecorView()).setText(code);
        clickText(scanner.getWindow().getDecorView(), "确定");
        // Passes the scanner's result back to the main screen as the system would when the scanner
        // finishes.
        deliverResult(scanner, main);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches depth-first in child order and returns the first EditText found, or null if
        // there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void scanningThePcCodeLogsThePcIn() {
        MainActivity main = openMainAs("13800000002", "2");
        // The server hands out a fresh code, so the test can check afterwards which phone it was
        // bound to.
        String code = server.newPcLoginCode();

        scan(main, code);
        waitFor(() -> "扫码成功，电脑端已登录".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("13800000002", server.pcLoginPhone(code));
    }

    @Test
    public void anUnknownCodeLogsNothingIn() {
        MainActivity main = openMainAs("13800000002", "2");

        scan(main, "PC00000000-unknown");

        waitFor(() -> "二维码无效或已过期，请刷新后重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves no phone recorded on the server.
        assertNull(server.pcLoginPhone("PC00000000-unknown"));
    }

    @Test
    public void theBellListsNoticesNewestFirstAndOpensOne() {
        MainActivity main = openMainAs("13800000002", "2");
        main.findViewById(R.id.iv_xiaoxi).performClick();
        MessageAct notices = (MessageAct) startNext();
        waitFor(() -> texts(notices.getWindow().getDecorView()).contains("平台服务升级通知"));

        List<String> rows = texts(notices.findViewById(R.id.rv));
        // The first four texts are the title and date of the two newest notices, the newer one
        // first.
        assertEquals(List.of("春节期间发货安排", "2026-12-15", "平台服务升级通知", "2026-12-10"), rows.subList(0, 4));

        clickText(notices.findViewById(R.id.rv), "春节期间发货安排");
        FCMessageInfoAct info = (FCMessageInfoAct) startNext();
        assertEquals("春节期间发货安排", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-15", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        // The body is loaded as data with a base URL, so it is read from the WebView shadow's last
        // such load.
        String html = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p>春节期间物流停运"));
        // Runs, on this list, the check PayActTest shares for a page load that fails and is
        // retried, with the notice request path and a title that check waits for.
        PayActTest.aFailedPageLoadsOnRetry(notices.findViewById(R.id.rv), "factory/message/index", "平台规则更新提醒");
    }
}
