/*
 * Checks the about-us screen after signing in through BsMineFragmentTest.signIn. Once the about
 * texts have loaded, the privacy row starts a text screen whose "content" extra holds the text,
 * and the phone row starts ACTION_DIAL with a tel: URI. When the server fails the
 * factory/Mine/about request once, neither row starts anything.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * About us, its legal texts and the service phone.
 */
public class AboutUsActTest extends AppTestBase {

    @Test
    public void theLegalTextsOpenAndThePhoneDials() {
        BsMineFragmentTest.signIn("13800000003", "3");
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        View root = about.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("官方客服电话：400-000-0000"));

        clickText(root, "隐私声明");
        // peek rather than get, so the intent is still queued when startNext runs two lines below.
        Intent text = shadowOf(about).peekNextStartedActivity();
        assertTrue(text.getStringExtra("content").contains("必要的信息"));
        assertTrue(texts(startNext().getWindow().getDecorView()).contains("隐私声明"));

        clickText(root, "官方客服电话：400-000-0000");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void theRowsDoNothingWhileTheTextsAreMissing() {
        BsMineFragmentTest.signIn("13800000003", "3");
        // failNext makes the next call to that path fail, so the screen never receives its texts.
        server.failNext("factory/Mine/about");
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        // Lets the failed request finish before any row is clicked.
        waitForAnswers();
        clickText(about.getWindow().getDecorView(), "隐私声明");
        // Only the bare label is matched, because no number is appended while the texts are
        // missing.
        clickText(about.getWindow().getDecorView(), "官方客服电话：");
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
