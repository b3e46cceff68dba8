/*
 * Covers the customer-message form on the manufacturer's message tab. userPage opens the tab and
 * locates the form, pick chooses goods through the FcGoodsAct picker, and the test submits and
 * reads the toast. Picks add up, so the selected-goods label joins each chosen name with "、". The
 * recipient count in the success toast is what the server reports for those goods.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsact.FcGoodsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 客户端: a manufacturer sends a message to the customers of the goods it picks.
 */
public class UserSendMessageFragmentTest extends AppTestBase {

    private static View userPage() {
        MainActivity main = openMainAs("13800000001", "1");
        clickText(main.findViewById(R.id.ll_tab), "消息");
        // No sub-tab tap is needed here, unlike the merchant form; this form is reachable as soon
        // as 消息 is open.
        View page = main.findViewById(R.id.tv_selected_goods);
        // Climbs to the nearest ancestor holding the submit button, so the later lookups stay
        // inside this form.
        while (page.findViewById(R.id.tv_submit) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    private static void pick(View page, String goods) {
        page.findViewById(R.id.iv_select).performClick();
        // Each pick starts its own picker activity, and the chosen name is appended to the label.
        FcGoodsAct picker = (FcGoodsAct) startNext();
        waitFor(() -> texts(picker.getWindow().getDecorView()).contains(goods));
        clickText(picker.getWindow().getDecorView(), goods);
    }

    @Test
    public void aMessageGoesToEveryCustomerOfThePickedGoods() {
        View page = userPage();
        pick(page, "原味苏打饼干 400g");
        pick(page, "手撕面包 500g");
        assertEquals("原味苏打饼干 400g、手撕面包 500g", ((TextView) page.findViewById(R.id.tv_selected_goods)).getText().toString());

        ((EditText) page.findViewById(R.id.et_title)).setText("新品上市");
        ((EditText) page.findViewById(R.id.et_content)).setText("苏打饼干新口味下周到货");
        page.findViewById(R.id.tv_submit).performClick();

        // 9 is the count the server reports for the two picked goods together.
        waitFor(() -> "发送成功，共9位接收人".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send empties the title field.
        assertEquals("", ((EditText) page.findViewById(R.id.et_title)).getText().toString());
    }

    @Test
    public void nothingIsSentWithoutGoods() {
        View page = userPage();
        ((EditText) page.findViewById(R.id.et_title)).setText("新品上市");
        ((EditText) page.findViewById(R.id.et_content)).setText("苏打饼干新口味下周到货");
        page.findViewById(R.id.tv_submit).performClick();

        // Without goods the form refuses at once with a toast, so no wait is needed.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }
}
