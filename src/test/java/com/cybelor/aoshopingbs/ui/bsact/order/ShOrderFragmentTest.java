/*
 * Opens the after-sale tab, tab 6, of order management and starts handling a request from its row,
 * then checks agreeing with an uploaded picture, rejecting, refunding a typed amount, and retrying
 * a failed page. Each outcome is read back from the stored order's refund object: status 1 after
 * agreeing, 2 after rejecting and 3 after refunding.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Handle a buyer's after-sale request; refund the amount of an agreed one.
 */
public class ShOrderFragmentTest extends OrderTestBase {

    /** 立即处理 on the request's row of the 售后 tab. */
    static Activity handle(String orderSn) {
        // The screen started depends on the request. A pending request opens HandleRefundAct, and
        // one that has already been agreed opens RefundResultAct, so callers cast the result to
        // match the order they pass.
        Fragment tab = openTab(6);
        waitFor(() -> rows(tab).size() > 0);
        clickText(row(tab, orderSn), "立即处理");
        return startNext();
    }

    @Test
    public void anAgreedRequestKeepsTheOpinionAndTheUploadedPicture() throws Exception {
        HandleRefundAct act = (HandleRefundAct) handle("20261201109814");
        assertTrue(texts(act.getWindow().getDecorView()).contains("售后原因：拍错了，申请退款"));
        ((EditText) act.findViewById(R.id.et_content)).setText("同意退款，请留意到账");

        RecyclerView strip = act.findViewById(R.id.gv_images);
        // Tapping the first cell of the picture strip starts a content picker for a result.
        strip.getChildAt(0).findViewById(R.id.layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        // The picker's intent is also queued on the application, which is where its action is
        // checked.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        File photo = File.createTempFile("voucher", ".jpg");
        // A small temporary file gives the upload some content to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The picked file's URI is handed back as the picker's result, and that starts the upload.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload the strip holds two items.
        assertEquals(2, strip.getAdapter().getItemCount());

        clickText(act.getWindow().getDecorView(), "同意售后");
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        RefundResultAct result = (RefundResultAct) startNext();
        assertTrue(texts(result.getWindow().getDecorView()).contains("商家处理意见：同意退款，请留意到账"));
        // The refund-amount row is shown for an agreed request and hidden for a rejected one.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_amount).getVisibility());
        JsonObject refund = stored("20261201109814").getAsJsonObject("refund");
        assertEquals(1, refund.get("status").getAsInt());
        // The stored picture URL points under the server's upload path.
        assertTrue(refund.get("dealImg").getAsString().startsWith(server.baseUrl() + "upload/"));
    }

    @Test
    public void aRejectedRequestShowsTheResultReadOnly() {
        HandleRefundAct act = (HandleRefundAct) handle("20261201109113");
        ((EditText) act.findViewById(R.id.et_content)).setText("包装完好，不予退货");
        clickText(act.getWindow().getDecorView(), "驳回");
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);

        RefundResultAct result = (RefundResultAct) startNext();
        assertEquals(View.GONE, result.findViewById(R.id.ll_amount).getVisibility());
        assertEquals(2, stored("20261201109113").getAsJsonObject("refund").get("status").getAsInt());
    }

    @Test
    public void anAgreedRequestIsRefundedWithTheTypedAmount() {
        RefundResultAct act = (RefundResultAct) handle("20261201110515");
        EditText amount = act.findViewById(R.id.et_amount);

        clickText(act.getWindow().getDecorView(), "确认退款");
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        clickText(act.getWindow().getDecorView(), "确认退款");
        // Both an empty amount and a lone "." count as no amount.
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());

        amount.setText("1000");
        clickText(act.getWindow().getDecorView(), "确认退款");
        waitFor(() -> "退款金额不能超过订单金额".equals(ShadowToast.getTextOfLatestToast()));
        // An amount above the order total is refused by the server, and the screen stays open.
        assertFalse(act.isFinishing());

        amount.setText("15.50");
        clickText(act.getWindow().getDecorView(), "确认退款");
        waitFor(act::isFinishing);
        // A valid amount closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        JsonObject refund = stored("20261201110515").getAsJsonObject("refund");
        assertEquals(3, refund.get("status").getAsInt());
        // The refund amount is stored exactly as typed, "15.50".
        assertEquals("15.50", refund.get("refundMoney").getAsString());
    }

    @Test
    public void aFailedPageOfRequestsIsAskedAgainFromItsRow() {
        Fragment tab = openTab(6);
        waitFor(() -> rows(tab).size() == 10);

        server.failNext("factory/order/afterSale");
        // Position 10 is the load-more row after a first page of 10 requests, and the next page
        // request fails once.
        waitFor(() -> texts(scrollTo(tab, 10)).contains("加载失败，请点我重试"));
        clickText(scrollTo(tab, 10), "加载失败，请点我重试");
        // After the retry the next page ends the list, so the footer reads that there is no more
        // data.
        waitFor(() -> texts(scrollTo(tab, 10)).contains("没有更多数据了"));
    }
}
