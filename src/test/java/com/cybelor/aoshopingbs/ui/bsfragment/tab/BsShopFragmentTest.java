package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J08 scan to log in on the PC back office, J09 platform notices: from the agent's home tab.
 */
public class BsShopFragmentTest extends AppTestBase {

    /** Taps the scan icon, types the code in the scanner and hands its result back to the home tab. */
    static void scan(MainActivity main, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_saomiao).performClick();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity scanner = startNext();
        editText(scanner.getWindow().getDecorView()).setText(code);
        clickText(scanner.getWindow().getDecorView(), "确定");
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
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
        assertNull(server.pcLoginPhone("PC00000000-unknown"));
    }

    @Test
    public void theBellListsNoticesNewestFirstAndOpensOne() {
        MainActivity main = openMainAs("13800000002", "2");
        main.findViewById(R.id.iv_xiaoxi).performClick();
        MessageAct notices = (MessageAct) startNext();
        waitFor(() -> texts(notices.getWindow().getDecorView()).contains("平台服务升级通知"));

        List<String> rows = texts(notices.findViewById(R.id.rv));
        assertEquals(List.of("春节期间发货安排", "2026-12-15", "平台服务升级通知", "2026-12-10"), rows.subList(0, 4));

        clickText(notices.findViewById(R.id.rv), "春节期间发货安排");
        FCMessageInfoAct info = (FCMessageInfoAct) startNext();
        assertEquals("春节期间发货安排", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-15", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        String html = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p>春节期间物流停运"));
    }
}
