/*
 * Covers the merchant-message form on the manufacturer's message tab. shopPage opens the tab and
 * finds the form, send fills it and taps submit, and each test reads the resulting toast. A
 * merchant is chosen in the FcShopAct picker, and its name is written back into tv_selected_shop.
 * The tests cover a successful send, a missing merchant and a blank title.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsact.FcShopAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 商家端: a manufacturer sends a message to the merchants it picks.
 */
public class ShopSendMessageFragmentTest extends AppTestBase {

    /** The manufacturer's 商家端 page: the view that holds the page's form. */
    static View shopPage() {
        MainActivity main = openMainAs("13800000001", "1");
        clickText(main.findViewById(R.id.ll_tab), "消息");
        clickText(main.getWindow().getDecorView(), "商家端");
        View page = main.findViewById(R.id.tv_selected_shop);
        // Climbs from the selected-shop label to the nearest ancestor that also holds the submit
        // button, so the title, content and submit fields are looked up inside this one form.
        while (page.findViewById(R.id.tv_submit) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    /** Picks the shop in the merchant picker, types the message and taps 发送. */
    public static void send(String shop, String title, String content) {
        View page = shopPage();
        // A null shop skips the picker and leaves no merchant chosen.
        if (shop != null) {
            page.findViewById(R.id.tv_selected_shop).performClick();
            FcShopAct picker = (FcShopAct) startNext();
            waitFor(() -> texts(picker.getWindow().getDecorView()).contains(shop));
            clickText(picker.getWindow().getDecorView(), shop);
            assertEquals(shop, ((TextView) page.findViewById(R.id.tv_selected_shop)).getText().toString());
        }
        ((EditText) page.findViewById(R.id.et_title)).setText(title);
        ((EditText) page.findViewById(R.id.et_content)).setText(content);
        // Clearing earlier toasts makes getTextOfLatestToast report only what this submit
        // produced.
        ShadowToast.reset();
        page.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void aMessageGoesToThePickedMerchant() {
        send("示例商贸总店", "新品上市", "苏打饼干新口味下周到货");

        // The toast counts recipients, and one picked merchant gives 1.
        waitFor(() -> "发送成功，共1位接收人".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nothingIsSentWithoutAMerchant() {
        send(null, "新品上市", "苏打饼干新口味下周到货");

        assertEquals("请选择商家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentWithoutATitle() {
        // A title made only of a space is refused with the same message as an empty one.
        send("邻家便利", " ", "苏打饼干新口味下周到货");

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }
}
