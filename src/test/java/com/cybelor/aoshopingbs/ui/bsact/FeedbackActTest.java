/*
 * Drives the feedback screen while signed in and checks that an empty content field, then an empty
 * detail field, is refused with a toast and that nothing reaches the server until both are filled.
 * On success the server holds one entry for the phone: content and detail joined by ": ".
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Send feedback; both fields are required.
 */
public class FeedbackActTest extends AppTestBase {

    @Test
    public void feedbackIsStoredOnceBothFieldsAreFilled() {
        // The same phone is later the key for reading stored feedback back from the server.
        BsMineFragmentTest.signIn("13800000003", "3");
        FeedbackAct feedback = Robolectric.buildActivity(FeedbackAct.class).setup().get();
        View root = feedback.getWindow().getDecorView();

        clickText(root, "提交");
        assertEquals("请输入你的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加导出");
        clickText(root, "提交");
        assertEquals("请具体说明", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request, so the server still holds nothing for this
        // phone.
        assertTrue(server.feedback("13800000003").isEmpty());

        ((EditText) feedback.findViewById(R.id.et_detail)).setText("订单能导出为表格");
        clickText(root, "提交");
        // The send is asynchronous, so the test waits for the screen to finish before reading the
        // server's list.
        waitFor(feedback::isFinishing);
        assertEquals(List.of("希望增加导出: 订单能导出为表格"), server.feedback("13800000003"));
    }
}
