/*
 * Opens order management on one tab at a time through openTab, waits for that tab's list to fill,
 * and checks its rows, paging, switching through the tab strip, and dialing from a row. Rows are
 * read from the list's adapter with rows. A row's view comes from scrolling to it with row or
 * scrollTo. failNext breaks a single page request to exercise the load-more row's retry.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The order lists by state, chosen on the tab strip too; call the customer from a row.
 */
public class OrderManageActTest extends OrderTestBase {

    @Test
    public void theUnpaidTabListsUnpaidOrdersWithTheirCountdown() {
        Fragment f = openTab(1);
        waitFor(() -> rows(f).size() > 0);

        // Every row on tab 1 must have order_status 1.
        for (BsOrderItem o : rows(f)) assertEquals(1, o.getOrder_status());
        List<String> texts = texts(row(f, "20261201100701"));
        assertTrue(texts.contains("赵敏"));
        assertTrue(texts.contains("金额：96.40元"));
        assertTrue(texts.stream().anyMatch(t -> t.matches("支付剩余时间：\\d+分\\d\\d秒")));
        // Unpaid rows show the countdown in place of an order-status line.
        assertFalse(texts.stream().anyMatch(t -> t.startsWith("订单状态")));
    }

    @Test
    public void theAllTabLoadsMorePagesUntilAShortOne() {
        Fragment f = openTab(0);
        // The first page holds 10 rows.
        waitFor(() -> rows(f).size() == 10);
        assertTrue(texts(row(f, "20261201100701")).contains("订单状态：待付款"));

        server.failNext("factory/order/index");
        // Scrolling to position 10, one past the last row, lays out the load-more row, which asks
        // for the next page. That request is made to fail once.
        waitFor(() -> texts(scrollTo(f, 10)).contains("加载失败，请点我重试"));
        clickText(scrollTo(f, 10), "加载失败，请点我重试");
        // Scrolling again after the retry lets the list bind the rows of the page that arrives.
        scrollTo(f, 10);
        waitFor(() -> rows(f).size() == 15);
        // The second page brought 5 rows, fewer than 10, so the footer at position 15 now reads
        // that there is no more data.
        assertEquals("没有更多数据了", texts(scrollTo(f, 15)).get(0));
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void theAllTabsRowsAnswerAfterATripThroughTheStrip() {
        Fragment all = openTab(0);
        waitFor(() -> rows(all).size() == 15);
        waitForAnswers();
        View strip = all.getActivity().findViewById(R.id.pageSlideTabStrip);
        ViewPager pager = all.getActivity().findViewById(R.id.viewpager);
        clickText(strip, "待签收");
        waitFor(() -> {
            runScrolls();
            // 待签收 is the fourth page, so the pager has arrived when it has scrolled by three page
            // widths. runScrolls keeps driving the scroll until then.
            return pager.getScrollX() == 3 * pager.getWidth();
        });
        // The countdown rebinds the rows each second, while the tab is out of the pager's range too.
        long away = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - away > 1500 && list(all).hasPendingAdapterUpdates());

        clickText(strip, "全部");
        waitFor(() -> {
            runScrolls();
            // Back on the first page, the wait continues until the list has applied its pending
            // updates, so the click below lands on rows that are currently bound.
            return pager.getScrollX() == 0 && !list(all).hasPendingAdapterUpdates();
        });
        clickText(list(all), "立即催单");
        waitFor(() -> "已催单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactTheCustomerDialsTheOrdersPhone() {
        // Tab 2 holds the order whose row is dialed.
        Fragment f = openTab(2);
        waitFor(() -> rows(f).size() > 0);

        clickText(row(f, "20261201102103"), "联系客户");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from this order's row data.
        assertEquals("tel:13700000013", dial.getDataString());
    }
}
