/*
 * Checks membership renewal. open signs in and waits until the screen shows the member account.
 * The main test checks that the protocol must be accepted before paying, that the protocol link
 * opens its text, and that choosing Alipay on PayAct only toasts "支付失败". PayAct stays open and the
 * server's membership record still matches the snapshot taken beforehand. A manufacturer (from
 * "1") sees an extra fee, and when the info request fails the protocol link does nothing.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Renew the membership; the payment service answers unpaid, so nothing is renewed.
 */
public class BsShopUpgradeActTest extends AppTestBase {

    private BsShopUpgradeAct open(String phone, String from) {
        BsMineFragmentTest.signIn(phone, from);
        BsShopUpgradeAct up = Robolectric.buildActivity(BsShopUpgradeAct.class).setup().get();
        waitFor(() -> texts(up.getWindow().getDecorView()).contains("会员账户：" + phone));
        return up;
    }

    @Test
    public void anUnpaidRenewalChangesNothing() {
        // The snapshot is taken before the screen opens, so any change made during the test would
        // show.
        String before = server.membership("13800000002");
        BsShopUpgradeAct up = open("13800000002", "2");
        View root = up.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(java.util.List.of("有效期：2026-03-01~2027-03-01(正式会员)", "招商客户总人数  6  人")));

        clickText(root, "立即支付");
        assertEquals("请同意软件许可协议及隐私条款", ShadowToast.getTextOfLatestToast());
        // Without the checkbox, paying only toasts and starts nothing.
        assertNull(shadowOf(up).peekNextStartedActivity());

        clickText(root, "《软件许可协议及隐私条款》");
        assertTrue(texts(startNext().getWindow().getDecorView()).contains("软件许可协议及隐私条款"));

        ((CheckBox) up.findViewById(R.id.cb_protocol)).setChecked(true);
        clickText(root, "立即支付");
        // The pay screen starts after an asynchronous step, so the test polls for its intent.
        waitFor(() -> shadowOf(up).peekNextStartedActivity() != null);
        PayAct pay = (PayAct) startNext();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("¥1980.00"));

        clickText(pay.getWindow().getDecorView(), "支付宝支付");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(before, server.membership("13800000002"));
    }

    @Test
    public void aManufacturerPaysTheMaintenanceFeeToo() {
        BsShopUpgradeAct up = open("13800000001", "1");
        // 2480.00 is the 1980.00 renewal price plus the 500.0 fee.
        assertTrue(texts(up.getWindow().getDecorView()).containsAll(java.util.List.of("500.0元", "2480.00")));
    }

    @Test
    public void theProtocolOpensOnlyOnceLoaded() {
        BsMineFragmentTest.signIn("13800000002", "2");
        // The info request fails once, so the protocol text never loads.
        server.failNext("factory/up/info");
        BsShopUpgradeAct up = Robolectric.buildActivity(BsShopUpgradeAct.class).setup().get();
        waitForAnswers();
        clickText(up.getWindow().getDecorView(), "《软件许可协议及隐私条款》");
        assertNull(shadowOf(up).peekNextStartedActivity());
    }
}
