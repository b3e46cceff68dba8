/*
 * Opens the 客服 tab as an agent (role "2") or a retailer (role "3") and compares the visible texts
 * with the chats the server holds for that account. The agent sees the review entries 权限审核 and
 * 超时未审核; the retailer sees only the message and order entries. The second test builds MainActivity
 * by hand to keep its ActivityController. It then recreates the activity and counts one chat name,
 * so a list added twice would show.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The customer-service tab lists the account's chats, with the review entries for agents only.
 */
public class BsKeFuFramgentTest extends AppTestBase {

    @Test
    public void anAgentSeesItsChatsAndTheReviewEntries() {
        MainActivity main = openMainAs("13800000002", "2");
        clickText(main.getWindow().getDecorView(), "客服");

        // The first chat name appearing in the container shows the chat request has answered.
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("顾客小陈"));
        List<String> tab = texts(main.getWindow().getDecorView());
        assertTrue(tab.toString(), tab.containsAll(List.of("请问今天能发货吗？", "2026-12-16 18:20", "权限审核", "超时未审核", "厂商消息", "订单通知")));
        // A chat that belongs to the retailer account must not show in the agent's list.
        assertFalse(tab.contains("顾客老刘"));
    }

    @Test
    public void theChatListShowsOnceAfterTheScreenIsMadeAgain() {
        // Does the same sign-in as openMainAs by hand, because recreate needs the
        // ActivityController that buildActivity returns.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "2");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickText(main.get().getWindow().getDecorView(), "客服");
        waitFor(() -> texts(main.get().findViewById(R.id.container)).contains("顾客小陈"));

        // The screen is made again (as when the device turns): the kept tab shows one chat list.
        main.recreate();
        // Lets every answer after recreation arrive before counting, so a second list added late
        // would still be seen.
        waitForAnswers();
        assertEquals(1, java.util.Collections.frequency(texts(main.get().getWindow().getDecorView()), "顾客小陈"));
    }

    @Test
    public void aRetailerHasNoReviewEntries() {
        MainActivity main = openMainAs("13800000003", "3");
        clickText(main.getWindow().getDecorView(), "客服");

        waitFor(() -> texts(main.findViewById(R.id.container)).contains("顾客老刘"));
        List<String> tab = texts(main.getWindow().getDecorView());
        assertTrue(tab.containsAll(List.of("厂商消息", "订单通知")));
        // Either review entry showing fails the test.
        assertFalse(tab.contains("权限审核") || tab.contains("超时未审核"));
    }
}
