/*
 * Checks the terms dialog that WelcomeAct shows at launch and how the answer is kept under the
 * "isAgree" key through StoreUtil. Agreeing stores "YES", finishes the screen and starts LoginAct.
 * Refusing finishes the screen without starting anything and leaves the key empty. A "YES" stored
 * beforehand skips the dialog altogether. The dialog text carries two clickable spans, and the
 * second one opens WebActivity on a help page of the test server.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The privacy terms on first launch.
 */
public class WelcomeActTest extends AppTestBase {

    @Test
    public void agreeingStoresTheAgreementAndOpensLogin() {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        // The dialog is shown during setup, so it already exists as soon as the activity is built.
        Dialog dialog = shownDialog();
        assertNotNull(dialog);

        clickText(dialog.getWindow().getDecorView(), "同意");

        assertEquals("YES", StoreUtil.get(RuntimeApplication.instance(), "isAgree"));
        assertTrue(welcome.isFinishing());
        Activity next = startNext();
        assertTrue(next instanceof LoginAct);
    }

    @Test
    public void refusingClosesTheApp() {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();

        clickText(shownDialog().getWindow().getDecorView(), "不同意");

        assertTrue(welcome.isFinishing());
        assertNull(startNext());
        // After a refusal the key reads as an empty string, not "YES".
        assertEquals("", StoreUtil.get(RuntimeApplication.instance(), "isAgree"));
    }

    @Test
    public void theLinksOpenTheStandInsPages() {
        Robolectric.buildActivity(WelcomeAct.class).setup();
        TextView content = shownDialog().findViewById(R.id.tv_content);
        // Collects the clickable spans over the whole text; there must be exactly two.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // onClick is called on the span itself, with the text view as its argument, as a tap on
        // that link would do.
        links[1].onClick(content);
        Activity page = startNext();

        assertTrue(page instanceof WebActivity);
        WebView webview = page.findViewById(R.id.webview);
        // The last URL the web view loaded is the server's base URL plus the help page path.
        assertEquals(server.baseUrl() + "api/help/index/id/4.html", shadowOf(webview).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("隐私政策"));
    }

    @Test
    public void anAgreedLaunchGoesStraightToLogin() {
        // With the agreement stored before the build, the launch skips the dialog and goes
        // straight on.
        StoreUtil.save(RuntimeApplication.instance(), "isAgree", "YES");

        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();

        assertNull(shownDialog());
        assertTrue(welcome.isFinishing());
        assertTrue(startNext() instanceof LoginAct);
    }
}
