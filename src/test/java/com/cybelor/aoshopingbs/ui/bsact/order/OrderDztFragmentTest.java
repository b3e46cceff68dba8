/*
 * Enters codes into the 待自提 tab's field and checks the answers. enter types into et_thm and taps
 * 确定. The right code first shows the order, and a second 确定 confirms the pick-up, storing status 5
 * and starting HasPickUpAct. A wrong code leaves the order at status 4, and an empty one only
 * toasts with the order info hidden.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cybelor.aoshopingbs.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Verify a buyer's pick-up code on the 待自提 tab.
 */
public class OrderDztFragmentTest extends OrderTestBase {

    private static void enter(Fragment tab, String code) {
        ((EditText) tab.getView().findViewById(R.id.et_thm)).setText(code);
        clickText(tab.getView(), "确定");
    }

    @Test
    public void theRightCodeShowsTheOrderAndConfirmsThePickUp() {
        Fragment tab = openTab(4);
        enter(tab, "824613");
        waitFor(() -> texts(tab.getView()).contains("订单编号：20261201104907"));
        assertTrue(texts(tab.getView()).contains("商品件数：12件"));

        ((EditText) tab.getView().findViewById(R.id.et_thm)).setText("82461");
        clickText(tab.getView(), "确定");
        // Peeks without consuming the started activity, so startNext below still finds it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(5, stored("20261201104907").get("order_status").getAsInt());
        HasPickUpAct done = (HasPickUpAct) startNext();
        List<String> texts = texts(done.getWindow().getDecorView());
        assertTrue(texts.contains("已提货"));
        assertTrue(texts.contains("订单编号：20261201104907"));
        assertTrue(texts.contains("提货码：824613"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        Fragment tab = openTab(4);
        enter(tab, "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("提货码错误", ShadowToast.getTextOfLatestToast());
        // The refused code leaves the order at status 4.
        assertEquals(4, stored("20261201104907").get("order_status").getAsInt());
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        Fragment tab = openTab(4);
        enter(tab, "");

        assertEquals("请输入提货码", ShadowToast.getTextOfLatestToast());
        // The order info stays hidden because no order was looked up.
        assertEquals(android.view.View.GONE, tab.getView().findViewById(R.id.ll_orderinfo).getVisibility());
    }
}
