/*
 * Opens the goods details screen as the shop-2 agent and follows the edit path through the bundled
 * web page back to the details. open builds FcGoosInfoAct from the goodsId and fromType extras and
 * waits for the price to render. The first test clicks 编辑详情 and calls the page's JavaScript
 * interface back(). It then hands the web screen's result to the details, which must finish. The
 * second test shows that fromType 0 hides the edit entry and leaves the screen open.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import static com.cybelor.aoshopingbs.ui.bsact.goodsmanage.BsGoodsManageActTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.listener.H5Interface;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Goods details, the bundled H5 edit page: its back answers RESULT_OK and the details close.
 */
public class FcGoosInfoActTest extends AppTestBase {

    static FcGoosInfoAct open(int goodsId, int fromType) {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FcGoosInfoAct.class)
                .putExtra("goodsId", goodsId).putExtra("fromType", fromType);
        FcGoosInfoAct act = Robolectric.buildActivity(FcGoosInfoAct.class, intent).setup().get();
        // The price text is the sign that the detail request has been answered and bound to the
        // views.
        waitUntil(() -> texts(act.getWindow().getDecorView()).contains("¥12.80"));
        return act;
    }

    @Test
    public void theDetailsShowTheGoodsAndTheEditPageClosesThem() {
        FcGoosInfoAct act = open(1, 1);
        // The two promotion entries share one view, joined by a newline.
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(java.util.List.of("原味苏打饼干 400g", "条码货号：6901234500011",
                "满99减10：单笔订单满99元立减10元\n商家特色服务：48小时发货，七天无理由退货")));

        clickText(act.getWindow().getDecorView(), "编辑详情");
        Activity web = startNext();
        assertTrue(web instanceof WebActivity);
        assertTrue(web.getIntent().getStringExtra("url").startsWith("file:///android_asset/aoshang/changeDetail.html?userAccessToken="));
        WebView page = web.findViewById(R.id.webview);
        ((H5Interface) shadowOf(page).getJavascriptInterface("android")).back();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(web.isFinishing());
        // The details finish only after the web screen's result reaches them, which is checked
        // right after it is delivered.
        deliverResult(web, act);
        assertTrue(act.isFinishing());
    }

    @Test
    public void goodsOpenedFromTheManufacturersListCannotBeEdited() {
        FcGoosInfoAct act = open(1, 0);
        // With fromType 0 the edit entry is hidden and the details stay open.
        assertEquals(View.GONE, act.findViewById(R.id.tv_editinfo).getVisibility());
        assertFalse(act.isFinishing());
    }
}
