/*
 * Drives the sale-order flow that starts from the home shortcut: a new order editor, the customer
 * dialog, barcode scanning and SKU picking, the draft box, confirmation and payment, and paging
 * retries in the draft and goods lists. The helpers build on one another. createFromHome opens the
 * editor, orderForCustomer saves a customer through the dialog that the confirm button opens, and
 * orderWithGoods then scans a barcode and picks two of the first SKU, so tests that need goods
 * start from a known total of 31.00. Each step waits for something observable, such as a toast, a
 * view's text or a started activity, because requests answer asynchronously. Assertions check both
 * the screen and the server's stored sale order as JSON text.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.api.ApiService;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Write a sale order for a customer, draft it, resume it and confirm it.
 */
public class SaleOrderTest extends AppTestBase {

    @Before
    public void logInAsRetailer() {
        // This class extends AppTestBase directly, so it repeats the retailer login that
        // OrderTestBase performs.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000003"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "3");
    }

    /** 开销售单 on the home tab: the editor of a new sale order. */
    private static CreateSaleOrderInfoAct createFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the click listener is attached, clicking the button would do nothing.
        waitFor(() -> main.findViewById(R.id.tv_create_xsd).hasOnClickListeners());
        clickText(main.getWindow().getDecorView(), "创建销售单");
        waitFor(() -> shadowOf(RuntimeApplication.instance()).peekNextStartedActivity() != null);
        // The cast fails if the click started anything other than the new-order editor.
        return (CreateSaleOrderInfoAct) startNext();
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce re-enables there). */
    private static void tap(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list with its rows laid out on a phone-sized screen. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact measure specs fix the list's size to 1080 by 1920 whatever its layout params say.
        // The layout call then places the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The list scrolled to the position as a finger would; that row once laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // scrollToPosition only records the target. The layout inside laidOut applies it, which is
        // why the view holder exists afterwards.
        list.scrollToPosition(position);
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        // Idling runs work posted while the row was bound, such as a load-more request.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return row;
    }

    /** Fails the list's next page once, asks it again from the load-more row, and waits for the row to show shown. */
    private static void retryFailedPage(RecyclerView list, String path, String shown) {
        // Position 10 follows a first page of 10 rows, so it is the load-more row, and the next
        // page request on path fails once.
        server.failNext(path);
        // The row is fetched again on each poll because the footer's view can be rebound between
        // checks.
        waitFor(() -> texts(rowAt(list, 10)).contains("加载失败，请点我重试"));
        clickText(rowAt(list, 10), "加载失败，请点我重试");
        // shown is what position 10 holds once the page arrives. For drafts it is the oldest
        // order's number line, and for goods it is the end footer.
        waitFor(() -> texts(rowAt(list, 10)).contains(shown));
    }

    private static ApiService api() {
        return RetrofitUtils.getInstance(RuntimeEnvironment.getApplication(), null).getService();
    }

    /** The params of the app's own signed request, for rows a test needs many of. */
    private static Map<String, Object> signed(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        // The token goes in first and the caller's pairs next, so a pair may overwrite it. The
        // access token is added after them.
        params.put("token", SignUtil.getToken());
        // pairs alternate key and value. An odd count throws ArrayIndexOutOfBoundsException when
        // pairs[i + 1] is read.
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed from the map as it stands, so it is added last.
        params.put("signature", SignUtil.getSignature(params));
        return params;
    }

    private static String orderSn(Activity editor) {
        return ((android.widget.TextView) editor.findViewById(R.id.tv_orderno)).getText().toString().replace("订单编号：", "");
    }

    private static String text(Activity act, int id) {
        return ((android.widget.TextView) act.findViewById(id)).getText().toString();
    }

    /** Fills the customer dialog and taps 确定. */
    private static void enterCustomer(Dialog dialog, String name, String addr, String phone) {
        ((EditText) dialog.findViewById(R.id.et_dlusername)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_dladdr)).setText(addr);
        ((EditText) dialog.findViewById(R.id.et_dlphone)).setText(phone);
        // When a field is empty, 确定 shows a toast and keeps the dialog open, as the validation
        // test relies on.
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** A new order with its customer saved through the dialog that 确认订单 opens. */
    private static CreateSaleOrderInfoAct orderForCustomer() {
        CreateSaleOrderInfoAct editor = createFromHome();
        // When the order has no customer, the confirm button opens the customer dialog instead of
        // confirming.
        tap(editor, R.id.tv_qrdd);
        Dialog dialog = shownDialog();
        enterCustomer(dialog, "陈女士", "幸福路8号", "13911112222");
        // The dialog closes after the customer is saved, so callers find it both stored and shown.
        waitFor(() -> !dialog.isShowing());
        return editor;
    }


    /** Scans code from the editor's toolbar: the scanner screen, the code typed in, its result back. */
    private static void scan(Activity editor, String code) {
        tap(editor, R.id.iv_scan);
        // A permission prompt, when one appears, is granted so that the scanner can start.
        if (permissionPrompt(editor) != null) answerPermissions(editor, true);
        Activity scanner = startNext();
        // Clearing the queue means a later peekNextStartedActivity sees only what the scan result
        // itself starts.
        shadowOf(RuntimeApplication.instance()).clearNextStartedActivities();
        firstEdit(scanner.getWindow().getDecorView()).setText(code);
        clickText(scanner.getWindow().getDecorView(), "确定");
        // The scanner's result is handed back to the editor, which looks up the typed code.
        deliverResult(scanner, editor);
    }

    private static EditText firstEdit(View v) {
        // A depth-first search in child order. It returns the first EditText found, or null if the
        // tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** On the goods page: 选择规格, then + count times on the first SKU row, then 确定. */
    private static void pickFirstSku(BsSaleSelectGoosInfoAct info, int count) {
        // A filled goods name shows that the detail has arrived. Tapping 选择规格 before that opens no
        // dialog, as the spec test shows.
        waitFor(() -> text(info, R.id.tv_goods_name).length() > 0);
        tap(info, R.id.tv_select_spec);
        // The loading dialog shows first, until the specs come.
        waitFor(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("+"));
        Dialog dialog = shownDialog();
        // Each + raises the first SKU row by one. With a count of 0, 确定 is tapped with nothing
        // chosen, which one test relies on.
        for (int i = 0; i < count; i++) clickText(topWindow(info), "+");
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** A new order for a customer holding two bags of 五香瓜子 (goods 4, 15.50), added by scanning. */
    private static CreateSaleOrderInfoAct orderWithGoods() {
        CreateSaleOrderInfoAct editor = orderForCustomer();
        // This barcode belongs to goods 4, so the goods page is started.
        scan(editor, "6901234500042");
        waitFor(() -> shadowOf(RuntimeApplication.instance()).peekNextStartedActivity() != null);
        pickFirstSku((BsSaleSelectGoosInfoAct) startNext(), 2);
        // The total is 2 × 15.50 = 31.00, with 1 kind and 2 pieces.
        waitFor(() -> text(editor, R.id.tv_totalamount).equals("应付金额：¥31.00共1种2件"));
        return editor;
    }

    @Test
    public void theHomeShortcutOpensANewSaleOrder() {
        CreateSaleOrderInfoAct editor = createFromHome();

        String sn = orderSn(editor);
        // New sale-order numbers start with XS, and the server holds the new order at state 0.
        assertTrue(sn, sn.startsWith("XS"));
        assertTrue(server.saleOrder(sn).contains("\"state\":0"));
    }

    @Test
    public void theCustomerDialogChecksEachFieldThenSavesTheCustomer() {
        CreateSaleOrderInfoAct editor = createFromHome();
        // With no customer saved yet, the add button opens the customer dialog. Once a customer is
        // saved, the same button opens the goods catalogue, as the catalogue test shows.
        tap(editor, R.id.iv_add);
        Dialog dialog = shownDialog();

        // The fields are checked in the order name, address, phone, and each try leaves exactly
        // one of them empty.
        enterCustomer(dialog, "", "幸福路8号", "13911112222");
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        enterCustomer(dialog, "陈女士", "", "13911112222");
        assertEquals("请输入客户地址", ShadowToast.getTextOfLatestToast());
        enterCustomer(dialog, "陈女士", "幸福路8号", "");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        enterCustomer(dialog, "陈女士", "幸福路8号", "13911112222");
        waitFor(() -> !dialog.isShowing());
        assertEquals("陈女士", text(editor, R.id.et_username));
        assertEquals("幸福路8号", text(editor, R.id.et_orderaddr));
        assertEquals("13911112222", text(editor, R.id.et_userContact));
        // Seeing the name in the stored order shows that the save reached the server, not just the
        // screen.
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"realname\":\"陈女士\""));
    }

    @Test
    public void aSaleOrderWithItsCustomerMovesToTheDraftBox() {
        CreateSaleOrderInfoAct editor = createFromHome();
        // Moving the order to drafts without a customer is refused with a toast, and the order
        // stays at state 0.
        tap(editor, R.id.tv_yrcgx);
        assertEquals("请输入用户信息", ShadowToast.getTextOfLatestToast());
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"state\":0"));

        CreateSaleOrderInfoAct filled = orderForCustomer();
        ((EditText) filled.findViewById(R.id.et_remark)).setText("下午送货");
        tap(filled, R.id.tv_yrcgx);
        waitFor(() -> "已移入草稿箱".equals(ShadowToast.getTextOfLatestToast()));
        String stored = server.saleOrder(orderSn(filled));
        // In the draft box the order has state 1, and the remark is stored as memo.
        assertTrue(stored, stored.contains("\"state\":1") && stored.contains("\"memo\":\"下午送货\""));
    }

    @Test
    public void aDraftIsResumedFromTheDraftBoxWithItsCustomer() {
        CreateSaleOrderInfoAct editor = orderForCustomer();
        ((EditText) editor.findViewById(R.id.et_remark)).setText("下午送货");
        tap(editor, R.id.tv_yrcgx);
        waitFor(() -> "已移入草稿箱".equals(ShadowToast.getTextOfLatestToast()));

        // The toolbar menu opens a popup window, so the draft-box entry is clicked in the top
        // window.
        tap(editor, R.id.iv_bar_caidan);
        clickText(topWindow(editor), "草稿箱");
        DraftBoxAct box = (DraftBoxAct) startNext();
        // Running 200 ms of main-looper time lets delayed start-up work in the box run before its
        // rows are awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        waitFor(() -> texts(box.getWindow().getDecorView()).contains("订单编号：" + orderSn(editor)));
        assertTrue(texts(box.getWindow().getDecorView()).contains("客户名称：陈女士"));

        clickText(box.getWindow().getDecorView(), "订单编号：" + orderSn(editor));
        InSaleOrderInfoAct draft = (InSaleOrderInfoAct) startNext();
        waitFor(() -> text(draft, R.id.et_username).equals("陈女士"));
        assertEquals("幸福路8号", text(draft, R.id.et_orderaddr));
        // The draft editor shows the contact in et_ordercontact, while the new-order editor uses
        // et_userContact.
        assertEquals("13911112222", text(draft, R.id.et_ordercontact));
        assertEquals("下午送货", text(draft, R.id.et_remark));
        assertEquals("订单编号：" + orderSn(editor), text(draft, R.id.tv_orderno));
    }

    @Test
    public void aScannedBarcodeAddsItsGoodsAndAnUnknownOneIsReported() {
        CreateSaleOrderInfoAct editor = orderWithGoods();
        String stored = server.saleOrder(orderSn(editor));
        assertTrue(stored, stored.contains("\"title\":\"五香瓜子 500g\"") && stored.contains("\"spec\":\"五香\"") && stored.contains("\"num\":2"));

        // An unknown barcode opens no goods page and only shows a toast.
        scan(editor, "6900000000000");
        waitFor(() -> "未查询到商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aConfirmedSaleOrderRecordsItsPaymentAndTheEditorsClose() {
        CreateSaleOrderInfoAct editor = orderWithGoods();
        tap(editor, R.id.tv_qrdd);
        // With both a customer and goods present, the confirm button opens the confirm screen
        // rather than the dialog.
        ConfirmSaleOrderInfoAct confirm = (ConfirmSaleOrderInfoAct) startNext();
        assertEquals("陈女士", text(confirm, R.id.et_username));
        assertEquals("实付金额：¥31.00", text(confirm, R.id.tv_sfamount));

        tap(confirm, R.id.tv_qfk);
        SalePayOrderAct pay = (SalePayOrderAct) startNext();
        assertEquals("¥31.00", text(pay, R.id.tv_amount));
        tap(pay, R.id.tv_ok);
        // Paying without choosing how to book the payment is refused.
        assertEquals("请选择入账方式", ShadowToast.getTextOfLatestToast());

        // The rb_jrz choice is stored as payType 4 with credit 1, as the final assertion checks.
        tap(pay, R.id.rb_jrz);
        tap(pay, R.id.tv_ok);
        waitFor(pay::isFinishing);
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
        // Each result closes the screen beneath it: the pay screen finishes the confirm screen,
        // and the confirm screen finishes the editor.
        deliverResult(pay, confirm);
        assertTrue(confirm.isFinishing());
        deliverResult(confirm, editor);
        assertTrue(editor.isFinishing());
        String stored = server.saleOrder(orderSn(editor));
        assertTrue(stored, stored.contains("\"state\":2") && stored.contains("\"payType\":4") && stored.contains("\"credit\":1"));
    }

    @Test
    public void anOrderWithoutGoodsIsNotConfirmed() {
        CreateSaleOrderInfoAct editor = orderForCustomer();
        tap(editor, R.id.tv_qrdd);

        // The customer is set, so this toast comes from the goods check, and no screen is started.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeApplication.instance()).peekNextStartedActivity());
    }

    @Test
    public void theStepperSetsALinesQuantityAndCheckedLinesAreDeleted() {
        CreateSaleOrderInfoAct editor = orderWithGoods();
        tap(editor, R.id.tv_scdd);
        // Deleting with no lines checked is refused with the same toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        RecyclerView list = laidOut(editor.findViewById(R.id.recyclerView));
        clickText(list.getChildAt(0), "+");
        // One more piece gives 3 × 15.50 = 46.50.
        waitFor(() -> text(editor, R.id.tv_totalamount).equals("应付金额：¥46.50共1种3件"));
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"num\":3"));

        // Clicking the line checks it, so the delete below removes it and the totals drop to zero.
        list.getChildAt(0).performClick();
        tap(editor, R.id.tv_scdd);
        waitFor(() -> text(editor, R.id.tv_totalamount).equals("应付金额：¥0.00共0种0件"));
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"goods\":[]"));
    }

    @Test
    public void aCustomerPickedFromMyCustomersFillsTheDialog() {
        CreateSaleOrderInfoAct editor = createFromHome();
        tap(editor, R.id.iv_add);
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.iv_select_custom).performClick();
        CustomUserListAct customers = (CustomUserListAct) startNext();
        waitFor(() -> texts(customers.getWindow().getDecorView()).contains("赵敏"));
        assertTrue(texts(customers.getWindow().getDecorView()).contains("订单数：4"));

        clickText(customers.getWindow().getDecorView(), "赵敏");
        // Picking a customer closes the list and fills the dialog with that customer's phone.
        assertTrue(customers.isFinishing());
        assertEquals("13700000011", ((EditText) dialog.findViewById(R.id.et_dlphone)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !dialog.isShowing());
        // The picked customer's uid, 1001, is saved with the order. A customer typed in by hand is
        // saved with uid 0, as the draft-paging test sends.
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"uid\":1001"));
    }

    @Test
    public void goodsPickedFromTheCatalogueWithTheirSpecsJoinTheOrder() {
        CreateSaleOrderInfoAct editor = orderForCustomer();
        tap(editor, R.id.iv_add);
        BsSaleSelectGoodsAct catalogue = (BsSaleSelectGoodsAct) startNext();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        RecyclerView grid = catalogue.findViewById(R.id.rv);
        waitFor(() -> texts(laidOut(grid)).contains("原味苏打饼干 400g"));
        clickText(grid, "原味苏打饼干 400g");
        BsSaleSelectGoosInfoAct info = (BsSaleSelectGoosInfoAct) startNext();

        pickFirstSku(info, 0);
        // 确定 with no SKU quantity set is refused, and the spec dialog stays open for the + and 确定
        // below.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        clickText(topWindow(info), "+");
        clickText(topWindow(info), "确定");
        assertTrue(info.isFinishing());
        // The goods page's result closes the catalogue, whose own result adds the line to the
        // editor: one piece at 12.80.
        deliverResult(info, catalogue);
        assertTrue(catalogue.isFinishing());
        waitFor(() -> text(editor, R.id.tv_totalamount).equals("应付金额：¥12.80共1种1件"));
        assertTrue(server.saleOrder(orderSn(editor)).contains("\"spec\":\"单袋 原味\""));
    }

    @Test
    public void goodsPickedInANewerEditorJoinOnlyItsOrder() {
        CreateSaleOrderInfoAct older = orderForCustomer();
        tap(older, R.id.iv_bar_caidan);
        clickText(topWindow(older), "创建销售单");
        waitFor(() -> shadowOf(RuntimeApplication.instance()).peekNextStartedActivity() != null);
        CreateSaleOrderInfoAct newer = (CreateSaleOrderInfoAct) startNext();
        tap(newer, R.id.tv_qrdd);
        enterCustomer(shownDialog(), "王先生", "和平路1号", "13922223333");
        scan(newer, "6901234500042");
        waitFor(() -> shadowOf(RuntimeApplication.instance()).peekNextStartedActivity() != null);
        pickFirstSku((BsSaleSelectGoosInfoAct) startNext(), 2);

        waitFor(() -> text(newer, R.id.tv_totalamount).equals("应付金额：¥31.00共1种2件"));
        // waitForAnswers lets any request still in flight arrive, so a stray save to the older
        // order would show in the check below.
        waitForAnswers();
        assertTrue(server.saleOrder(orderSn(older)).contains("\"goods\":[]"));
    }

    @Test
    public void theSpecsWaitForTheGoodsDetail() {
        // The goods detail fails, so tapping 选择规格 afterwards must open no dialog at all.
        server.failNext("factory/order/getGoods");
        Intent intent = new Intent(RuntimeApplication.instance(), BsSaleSelectGoosInfoAct.class).putExtra("goodsId", 4);
        BsSaleSelectGoosInfoAct info = Robolectric.buildActivity(BsSaleSelectGoosInfoAct.class, intent).setup().get();
        waitFor(() -> "服务异常".equals(ShadowToast.getTextOfLatestToast()));

        tap(info, R.id.tv_select_spec);
        waitForAnswers();
        assertNull(shownDialog());
    }

    @Test
    public void aDraftsCustomerMovesToTheDraftBoxBeforeTheDraftHasLoaded() {
        String sn = orderSn(createFromHome());
        // Only the next request on this path fails, so the draft-box tap below succeeds.
        server.failNext("factory/order/moveBox");
        Intent intent = new Intent(RuntimeApplication.instance(), InSaleOrderInfoAct.class).putExtra("orderSn", sn);
        org.robolectric.android.controller.ActivityController<InSaleOrderInfoAct> editor = Robolectric.buildActivity(InSaleOrderInfoAct.class, intent).setup();
        InSaleOrderInfoAct draft = editor.get();
        // The error toast shows that the draft editor has finished handling the failure before the
        // fields are typed.
        waitFor(() -> "服务异常".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) draft.findViewById(R.id.et_username)).setText("陈女士");
        ((EditText) draft.findViewById(R.id.et_orderaddr)).setText("幸福路8号");
        ((EditText) draft.findViewById(R.id.et_ordercontact)).setText("13911112222");
        tap(draft, R.id.tv_yrcgx);
        waitFor(() -> "已移入草稿箱".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.saleOrder(sn).contains("\"state\":1"));
        // The editor is taken through pause, stop and destroy so its lifecycle ends inside this
        // test.
        editor.pause().stop().destroy();
    }

    @Test
    public void aFailedPageOfDraftsIsAskedAgainFromItsRow() throws Exception {
        String oldest = null;
        // Eleven sale orders, each with a customer, are created through the app's own signed API
        // calls. That gives the box a first page of 10 and one order more.
        for (int i = 0; i < 11; i++) {
            String sn = api().bsCjxsd(signed()).execute().body().getData().getOrderSn();
            api().bsSaveCustomInfo(signed("orderSn", sn, "realname", "客户" + i, "addr", "幸福路8号", "phone", "13911112222", "uid", 0)).execute();
            if (oldest == null) oldest = sn;
        }
        DraftBoxAct box = Robolectric.buildActivity(DraftBoxAct.class).setup().get();
        RecyclerView list = box.findViewById(R.id.rv);
        // The 11 items are 10 drafts plus the load-more row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // The oldest order shows up at position 10 after the retry, so the box lists newest first.
        retryFailedPage(list, "factory/order/box", "订单编号：" + oldest);
    }

    @Test
    public void aFailedPageOfGoodsIsAskedAgainFromItsRow() throws Exception {
        // The goods are added under a different seeded login, because signed takes its access
        // token from the saved login.
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000001"));
        assertEquals("添加成功", api().goodsManageAdd(signed("cateId", 1, "goodsId", "1,2,3,4,7,8,9,10,11,12")).execute().body().getMsg());
        BsSaleSelectGoodsAct catalogue = Robolectric.buildActivity(BsSaleSelectGoodsAct.class).setup().get();
        RecyclerView grid = catalogue.findViewById(R.id.rv);
        // The 11 items are a first page of 10 goods plus the load-more row.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);

        // The page after the retry adds no goods, so position 10 becomes the end footer.
        retryFailedPage(grid, "factory/Category/goodsList", "没有更多数据了");
    }
}
