/*
 * Ships orders from the 待发货 tab, checks the stored order afterwards and reads the tracking screen.
 * openTab, row, rows and stored come from OrderTestBase. openFromList taps a row's 确认发货 and waits
 * until the consignee name has loaded. wheel walks a dialog's view tree depth-first for its
 * NumberPicker, so a carrier can be chosen by index. The last two tests open OrderLogisticAct from
 * a tab row or directly and check copying the tracking number.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.cybelor.aoshopingbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Ship an order or send its pick-up code; track the shipment and copy its number.
 */
public class DeliverActTest extends OrderTestBase {

    /** 确认发货 on the order's row of the 待发货 tab, which opens 发货管理 once the consignee shows. */
    static DeliverAct openFromList(Fragment tab, String orderSn) {
        clickText(row(tab, orderSn), "确认发货");
        DeliverAct act = (DeliverAct) startNext();
        // 收货人： alone is four characters, so a longer text means a name follows and the order
        // detail has arrived.
        waitFor(() -> texts(act.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("收货人：") && t.length() > 4));
        return act;
    }

    private static NumberPicker wheel(View view) {
        // Returns the first NumberPicker met in a depth-first walk of the tree, or null when there
        // is none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCourierOrderShipsWithThePickedCarrierAndLeavesTheList() {
        Fragment tab = openTab(2);
        waitFor(() -> rows(tab).size() > 0);
        DeliverAct act = openFromList(tab, "20261201103505");

        clickText(act.getWindow().getDecorView(), "确认发货");
        // Shipping before a carrier is picked only shows this toast.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        // The click is retried inside waitFor until it is handled and a dialog shows, so the
        // picker is only used once it can open.
        waitFor(() -> act.findViewById(R.id.tv_selectwlgs).performClick() && shownDialog() != null);
        Dialog picker = shownDialog();
        // Index 2 of the wheel is the carrier stored as ZTO below.
        wheel(picker.getWindow().getDecorView()).setValue(2);
        clickText(picker.getWindow().getDecorView(), "确定");
        clickText(act.getWindow().getDecorView(), "确认发货");
        waitFor(act::isFinishing);

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = stored("20261201103505");
        // A courier shipment stores status 3; the pick-up path below stores 4.
        assertEquals(3, order.get("order_status").getAsInt());
        assertEquals("ZTO", order.get("ShipperCode").getAsString());
        waitFor(() -> rows(tab).stream().noneMatch(o -> o.getOrderSn().equals("20261201103505")));

        Intent track = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticAct.class).putExtra("orderSn", "20261201103505");
        OrderLogisticAct logistics = Robolectric.buildActivity(OrderLogisticAct.class, track).setup().get();
        // The screen shows whatever number the server stored in LogisticCode, so the test reads it
        // back rather than fixing it.
        waitFor(() -> texts(logistics.getWindow().getDecorView()).contains("快递单号：" + order.get("LogisticCode").getAsString()));
        assertTrue(texts(logistics.getWindow().getDecorView()).contains("商家已发货，等待中通快递揽收"));
    }

    @Test
    public void aPickUpOrderGetsItsPickUpCode() {
        Fragment tab = openTab(2);
        waitFor(() -> rows(tab).size() > 0);
        DeliverAct act = openFromList(tab, "20261201102804");

        clickText(act.getWindow().getDecorView(), "确认并发送提货码");
        waitFor(act::isFinishing);

        assertEquals("提货码已发送", ShadowToast.getTextOfLatestToast());
        JsonObject order = stored("20261201102804");
        assertEquals(4, order.get("order_status").getAsInt());
        // The pick-up code is six digits.
        assertTrue(order.get("pickCode").getAsString().matches("\\d{6}"));
    }

    @Test
    public void theTrackingNumberOfAShippedOrderIsCopied() {
        Fragment tab = openTab(3);
        waitFor(() -> rows(tab).size() > 0);
        clickText(row(tab, "20261201104206"), "查看物流");
        OrderLogisticAct act = (OrderLogisticAct) startNext();
        waitFor(() -> texts(act.getWindow().getDecorView()).contains("快递单号：SF7730012006"));

        List<String> texts = texts(act.getWindow().getDecorView());
        assertTrue(texts.contains("收货地址：北京市海淀区中关村大街1号"));
        assertTrue(texts.contains("快件已到达转运中心，正在发往目的地"));
        clickText(act.getWindow().getDecorView(), "复制");
        ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the bare number, without the 快递单号： prefix.
        assertEquals("SF7730012006", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying leaves the tracking screen open.
        assertFalse(act.isFinishing());
    }

    @Test
    public void copyingBeforeAnyTrackingCopiesNothing() {
        Intent track = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticAct.class).putExtra("orderSn", "20261201109814");
        OrderLogisticAct act = Robolectric.buildActivity(OrderLogisticAct.class, track).setup().get();
        waitFor(() -> "该订单暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));

        clickText(act.getWindow().getDecorView(), "复制");
        // With no tracking loaded, 复制 shows the no-tracking toast again.
        assertEquals("该订单暂无物流信息", ShadowToast.getTextOfLatestToast());
    }
}
