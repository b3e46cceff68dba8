/*
 * Opens the order-details screen the way a list row does, with the order number, state and ship
 * type as extras, and checks what the screen shows and what its buttons do. The open helper
 * returns only after the order-number line has been drawn, so tests can read fields at once. The
 * failure test instead makes the detail request fail and checks that the contact button then
 * starts nothing. Results are read from the screen's views, the latest toast, the next started
 * activity and the server's stored order.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cybelor.aoshopingbs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * An order's details; remind the buyer to pay; call the customer from the details; import the
 * order into sale-order editing.
 */
public class OrderInfoActTest extends OrderTestBase {

    /** The details as a list row opens them. */
    static OrderInfoAct open(String orderSn, int orderState, int shipType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoAct.class)
                .putExtra("orderSn", orderSn).putExtra("orderState", orderState).putExtra("shipType", shipType);
        // setup() takes the activity through create, start and resume, so the detail request has
        // already been sent when get() returns.
        OrderInfoAct act = Robolectric.buildActivity(OrderInfoAct.class, intent).setup().get();
        // The order-number line appears only once the detail response is bound. Waiting for it
        // means the other fields are filled too.
        waitFor(() -> texts(act.getWindow().getDecorView()).contains("订单编号：" + orderSn));
        return act;
    }

    @Test
    public void theDetailsShowTheBuyerThePaymentAndTheGoods() {
        // With these extras the screen also offers the logistics button, which the last assertion
        // checks.
        OrderInfoAct act = open("20261201102103", 2, 1);

        List<String> texts = texts(act.getWindow().getDecorView());
        assertEquals("孙丽", ((TextView) act.findViewById(R.id.et_username)).getText().toString());
        assertEquals("请尽快发货", ((TextView) act.findViewById(R.id.et_remark)).getText().toString());
        assertEquals("支付宝", ((TextView) act.findViewById(R.id.et_payType)).getText().toString());
        assertTrue(texts.contains("五香瓜子 500g"));
        assertTrue(texts.contains("合计：¥82.20"));
        assertTrue(texts.contains("实付金额：¥82.20"));
        assertTrue(texts.contains("查看物流"));
    }

    @Test
    public void anUnpaidOrderCountsDownAndItsBuyerIsReminded() {
        OrderInfoAct act = open("20261201100701", 1, 1);
        // The countdown is matched by a pattern rather than a value because the time left depends
        // on the clock. The minutes may have any number of digits, and the seconds always have
        // two.
        waitFor(() -> texts(act.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("支付剩余时间：\\d+分\\d\\d秒")));

        clickText(act.getWindow().getDecorView(), "催单");
        // Reminding the buyer closes the screen, so the toast and the stored count are checked
        // only after it is finishing.
        waitFor(act::isFinishing);
        assertEquals("已催单", ShadowToast.getTextOfLatestToast());
        // The stored count is 1 after one reminder, so a second reminder in the same test would
        // expect 2.
        assertEquals(1, stored("20261201100701").get("reminders").getAsInt());
    }

    @Test
    public void contactTheCustomerDialsTheOrdersPhone() {
        OrderInfoAct act = open("20261201104206", 3, 1);

        clickText(act.getWindow().getDecorView(), "联系客户");
        // getNextStartedActivity removes the intent from the queue, so a second call would return
        // the activity started after it.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000012", dial.getDataString());
    }

    @Test
    public void contactTheCustomerBeforeTheDetailsLoadedDialsNothing() {
        // failNext makes only the next request on this path fail, so the details never load.
        server.failNext("factory/order/detail");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoAct.class)
                .putExtra("orderSn", "20261201104206").putExtra("orderState", 3).putExtra("shipType", 1);
        OrderInfoAct act = Robolectric.buildActivity(OrderInfoAct.class, intent).setup().get();
        // Waiting for the error toast ensures that the click below happens after the failed load
        // has been handled.
        waitFor(() -> "服务异常".equals(ShadowToast.getTextOfLatestToast()));

        clickText(act.getWindow().getDecorView(), "联系客户");
        // Null means no dial intent was started, because there is no loaded phone number to dial.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void importingAnOrderOpensItsCopyAsASaleOrder() {
        OrderInfoAct act = open("20261201102103", 2, 1);

        clickText(act.getWindow().getDecorView(), "导入编辑");
        // peek leaves the intent queued so that startNextController can start the editor from it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> editor = startNextController();
        InSaleOrderInfoAct edit = (InSaleOrderInfoAct) editor.get();
        // Importing creates a copy with its own order number, so the editor's extra must differ
        // from the source order.
        assertNotEquals("20261201102103", edit.getIntent().getStringExtra("orderSn"));
        waitFor(() -> texts(edit.getWindow().getDecorView()).contains("五香瓜子 500g"));
        assertEquals("孙丽", ((TextView) edit.findViewById(R.id.et_username)).getText().toString());
        assertEquals("请尽快发货", ((TextView) edit.findViewById(R.id.et_remark)).getText().toString());
        // The editor is taken through pause, stop and destroy so its lifecycle ends inside this
        // test.
        editor.pause().stop().destroy();
    }
}
