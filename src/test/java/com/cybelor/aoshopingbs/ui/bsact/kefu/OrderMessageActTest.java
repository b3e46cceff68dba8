package com.cybelor.aoshopingbs.ui.bsact.kefu;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;

import org.junit.Test;

import java.util.List;

/**
 * J16: the shop's order notifications, newest first, each with its order's state.
 */
public class OrderMessageActTest extends AppTestBase {

    @Test
    public void eachOrderIsListedWithItsState() {
        OrderMessageAct act = (OrderMessageAct) QxshActTest.openFromKefuTab("订单通知");
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("订单编号：20261201111216"));

        List<String> rows = texts(act.findViewById(R.id.rv));
        assertEquals(List.of("1、", "订单编号：20261201111216"), rows.subList(0, 2));
        assertEquals(List.of("待支付", "待发货", "待发货", "待收货"), states(rows).subList(0, 4));

        ((RecyclerView) act.findViewById(R.id.rv)).scrollToPosition(7);
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("订单编号：20261201116123"));
        List<String> last = states(texts(act.findViewById(R.id.rv)));
        // The 待自提 order reads 待收货; one with an open after-sale reads 退款中.
        assertEquals(List.of("待收货", "退款中", "交易成功", "交易关闭"), last.subList(last.size() - 4, last.size()));
    }

    private static List<String> states(List<String> rows) {
        return rows.stream().filter(t -> t.startsWith("待") || t.startsWith("交易") || t.startsWith("退款")).toList();
    }
}
