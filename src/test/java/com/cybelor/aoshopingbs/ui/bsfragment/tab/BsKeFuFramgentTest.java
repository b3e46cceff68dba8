package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;

import org.junit.Test;

import java.util.List;

/**
 * J12: the customer-service tab lists the account's chats, with the review entries for agents only.
 */
public class BsKeFuFramgentTest extends AppTestBase {

    @Test
    public void anAgentSeesItsChatsAndTheReviewEntries() {
        MainActivity main = openMainAs("13800000002", "2");
        clickText(main.getWindow().getDecorView(), "客服");

        waitFor(() -> texts(main.findViewById(R.id.container)).contains("顾客小陈"));
        List<String> tab = texts(main.getWindow().getDecorView());
        assertTrue(tab.toString(), tab.containsAll(List.of("请问今天能发货吗？", "2026-12-16 18:20", "权限审核", "超时未审核", "厂商消息", "订单通知")));
        assertFalse(tab.contains("顾客老刘"));
    }

    @Test
    public void aRetailerHasNoReviewEntries() {
        MainActivity main = openMainAs("13800000003", "3");
        clickText(main.getWindow().getDecorView(), "客服");

        waitFor(() -> texts(main.findViewById(R.id.container)).contains("顾客老刘"));
        List<String> tab = texts(main.getWindow().getDecorView());
        assertTrue(tab.containsAll(List.of("厂商消息", "订单通知")));
        assertFalse(tab.contains("权限审核") || tab.contains("超时未审核"));
    }
}
