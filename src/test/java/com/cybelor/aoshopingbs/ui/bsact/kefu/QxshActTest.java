/*
 * Drives the agency review screen as the agent. openFromKefuTab, shared with the other kefu tests,
 * opens the main screen, the 客服 tab and one labelled entry, and returns the activity that entry
 * started. review clicks an application, picks an action in its dialog, and waits for both the
 * toast and the row's removal. The tests then switch radio tabs and check the counts in their
 * labels.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * An agent reviews the agency applications to its shop.
 */
public class QxshActTest extends AppTestBase {

    /** Opens the customer-service entry with this label as the agent. */
    static android.app.Activity openFromKefuTab(String entry) {
        // openMainAs logs in as the shop-2 agent account before the main screen opens.
        MainActivity main = openMainAs("13800000002", "2");
        clickText(main.getWindow().getDecorView(), "客服");
        clickText(main.getWindow().getDecorView(), entry);
        // startNext returns the activity the entry click started; callers cast it to the screen
        // they expect.
        return startNext();
    }

    private static void review(QxshAct act, String shop, String action, String toast) {
        clickText(act.findViewById(R.id.rv), shop);
        waitFor(() -> shownDialog() != null);
        clickText(shownDialog().getWindow().getDecorView(), action);
        // Both conditions must hold: the toast shows the server answered, and the row's absence
        // shows the list reloaded.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && !texts(act.findViewById(R.id.rv)).contains(shop));
    }

    private static String label(QxshAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void approvingAndRejectingMoveApplicationsToTheirLists() {
        QxshAct act = (QxshAct) openFromKefuTab("权限审核");
        View rv = act.findViewById(R.id.rv);
        waitFor(() -> texts(rv).contains("上海浦东分店"));
        // The label counts the unreviewed tab's applications: two at first, one after the approval
        // below.
        assertEquals("未审核（2)", label(act, R.id.rb_wsh));
        assertTrue(texts(rv).contains("北京朝阳分店"));

        clickText(rv, "北京朝阳分店");
        waitFor(() -> shownDialog() != null);
        List<String> dialog = texts(shownDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.containsAll(List.of("区域代理申请", "原味苏打饼干 400g", "6901234500011", "拒绝审核", "通过审核")));
        // Closed without acting, so review opens a fresh dialog on the same row.
        shownDialog().dismiss();

        review(act, "北京朝阳分店", "通过审核", "审核通过");
        assertEquals("未审核（1)", label(act, R.id.rb_wsh));
        review(act, "上海浦东分店", "拒绝审核", "已拒绝该申请");

        // The approved application joins the one already approved under rb_shtg, making its count
        // 2; the rejected one joins 安心超市 under rb_shbtg.
        act.findViewById(R.id.rb_shtg).performClick();
        waitFor(() -> texts(rv).contains("北京朝阳分店"));
        assertTrue(texts(rv).contains("广州天河分店"));
        assertEquals("审核通过（2)", label(act, R.id.rb_shtg));

        act.findViewById(R.id.rb_shbtg).performClick();
        waitFor(() -> texts(rv).contains("上海浦东分店"));
        assertTrue(texts(rv).contains("安心超市"));
        assertFalse(texts(rv).contains("北京朝阳分店"));
    }

    @Test
    public void aReviewedApplicationOffersNoAction() {
        QxshAct act = (QxshAct) openFromKefuTab("权限审核");
        act.findViewById(R.id.rb_shtg).performClick();
        waitFor(() -> texts(act.findViewById(R.id.rv)).contains("广州天河分店"));

        clickText(act.findViewById(R.id.rv), "广州天河分店");
        waitFor(() -> shownDialog() != null);
        List<String> dialog = texts(shownDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("县市代理申请"));
        assertFalse(dialog.contains("通过审核"));
        // Clearing toasts first means any toast raised by the click would be seen; waitFor then
        // polls for half a second of real time, so any request has time to answer.
        ShadowToast.reset();
        clickText(shownDialog().getWindow().getDecorView(), "审核通过");
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);

        // No toast and the row still listed: the 审核通过 text on a reviewed application's dialog does
        // nothing when tapped.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(texts(act.findViewById(R.id.rv)).contains("广州天河分店"));
    }
}
