/*
 * Opens the order notification list as the agent and checks its rows and paging. The first test
 * reads state labels, filtered by prefix through states, at the top of the list and again after
 * scrolling to the end. The second makes the next-page request fail once and retries it through
 * the footer. The third starts a pull to refresh while the next page loads and uses orderSns to
 * check that no order number appears twice.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderMessageItem;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The shop's order notifications, newest first, each with its order's state.
 */
public class OrderMessageActTest extends AppTestBase {

    @Test
    public void eachOrderIsListedWithItsState() {
        OrderMessageAct act = (OrderMessageAct) QxshActTest.openFromKefuTab("订单通知");
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("订单编号：20261201111216"));

        List<String> rows = texts(act.findViewById(R.id.rv));
        // Each row starts with its 1-based index, then its order number.
        assertEquals(List.of("1、", "订单编号：20261201111216"), rows.subList(0, 2));
        assertEquals(List.of("待支付", "待发货", "待发货", "待收货"), states(rows).subList(0, 4));

        ((RecyclerView) act.findViewById(R.id.rv)).scrollToPosition(7);
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("订单编号：20261201116123"));
        List<String> last = states(texts(act.findViewById(R.id.rv)));
        // The 待自提 order reads 待收货; one with an open after-sale reads 退款中.
        assertEquals(List.of("待收货", "退款中", "交易成功", "交易关闭"), last.subList(last.size() - 4, last.size()));
    }

    @Test
    public void aFailedSecondPageIsAskedForAgainOnATap() {
        OrderMessageAct act = (OrderMessageAct) QxshActTest.openFromKefuTab("订单通知");
        RecyclerView rv = act.findViewById(R.id.rv);
        waitFor(() -> texts(rv).contains("订单编号：20261201111216"));
        // failNext makes the next request to this path fail, so the page asked for at the list's
        // end fails and the adapter shows its retry footer.
        server.failNext("factory/message/orderMsg");
        rv.scrollToPosition(10);
        waitFor(() -> texts(rv).contains("加载失败，请点我重试"));

        clickText(rv, "加载失败，请点我重试");
        waitFor(() -> texts(rv).contains("订单编号：20261102100028"));
        // After the retry the list holds 11 orders, ending with the one the second page brought.
        assertEquals(11, orderSns(act).size());
    }

    @Test
    public void aPullWhileTheNextPageIsAskedForListsEachOrderOnce() {
        OrderMessageAct act = (OrderMessageAct) QxshActTest.openFromKefuTab("订单通知");
        RecyclerView rv = act.findViewById(R.id.rv);
        waitFor(() -> texts(rv).contains("订单编号：20261201111216"));
        // The user flings to the end of the list (its frame lays the end out and asks for the next
        // page) as a pull to refresh starts.
        rv.scrollToPosition(10);
        // measure and layout run at once here, so the list asks for its next page before
        // autoRefresh starts and both requests are in flight together.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        ((PtrFrameLayout) act.findViewById(R.id.ptr)).autoRefresh(true);
        // Both answers arrive before the check; the assertion message prints the whole list when a
        // number repeats.
        waitForAnswers();

        List<String> shown = orderSns(act);
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    /** The order numbers the list holds, in order. */
    private static List<String> orderSns(OrderMessageAct act) {
        // Reads the adapter's items rather than views, so rows scrolled off screen count too.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.rv)).getAdapter();
        List<String> out = new ArrayList<>();
        // The loop ends at the first null from getItem, which BaseQuickAdapter returns past the
        // end instead of throwing.
        for (int i = 0; rows.getItem(i) != null; i++) out.add(((BsOrderMessageItem) rows.getItem(i)).getOrderSn());
        return out;
    }

    private static List<String> states(List<String> rows) {
        // Keeps texts starting with 待, 交易 or 退款, so order numbers and other labels drop out and
        // the states stay in row order.
        return rows.stream().filter(t -> t.startsWith("待") || t.startsWith("交易") || t.startsWith("退款")).toList();
    }
}
