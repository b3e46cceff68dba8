/*
 * Sends a message through the shop-message fragment's helper, then opens the manufacturer-message
 * list from the customer-service tab as the agent. The list marks the message 未读. Opening it
 * starts MessageInfoAct with its title and content. A second list instance then shows the message
 * 已读, listed once.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsfragment.ShopSendMessageFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A merchant reads what a manufacturer sent it; opening a message marks it read.
 */
public class FcMessageActTest extends AppTestBase {

    @Test
    public void aSentMessageIsListedAndReadOnce() {
        ShopSendMessageFragmentTest.send("示例商贸总店", "新品上市", "苏打饼干新口味下周到货");
        // The toast names one receiver, so one new message exists before the list opens.
        waitFor(() -> "发送成功，共1位接收人".equals(ShadowToast.getTextOfLatestToast()));

        FcMessageAct list = (FcMessageAct) QxshActTest.openFromKefuTab("厂商消息");
        waitFor(() -> texts(list.findViewById(R.id.rv)).contains("苏打饼干新口味下周到货"));
        assertTrue(texts(list.findViewById(R.id.rv)).contains("未读"));

        clickText(list.findViewById(R.id.rv), "苏打饼干新口味下周到货");
        MessageInfoAct info = (MessageInfoAct) startNext();
        assertEquals("新品上市", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("苏打饼干新口味下周到货", ((TextView) info.findViewById(R.id.content)).getText().toString());

        // A fresh list instance loads again from the server, so 已读 reflects the state saved when
        // the message was opened.
        FcMessageAct again = (FcMessageAct) QxshActTest.openFromKefuTab("厂商消息");
        waitFor(() -> texts(again.findViewById(R.id.rv)).contains("已读"));
        List<String> rows = texts(again.findViewById(R.id.rv));
        // The read state must not add a second row for the same message.
        assertEquals(1, rows.stream().filter("苏打饼干新口味下周到货"::equals).count());
    }
}
