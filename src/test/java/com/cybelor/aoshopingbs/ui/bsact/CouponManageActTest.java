/*
 * Checks coupon management for the manufacturer user, phone ...1 with from "1". addOnServer posts
 * a coupon directly through the Retrofit service, with the same token, access token and signature
 * the app sends, so the list can be checked against data the screen did not create. addCoupon
 * follows the list's add path through the type dialog. The tests check that valid and expired
 * coupons sit on separate tabs, that a coupon added in the app with goods and picked dates appears
 * after the list resumes, and that the name is required before the goods.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.pick;
import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.settle;
import static com.cybelor.aoshopingbs.ui.bsact.AccountFundActTest.shown;
import static com.cybelor.aoshopingbs.ui.bsact.BankCardListActTest.logIn;
import static com.cybelor.aoshopingbs.ui.bsact.PayActTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.api.SignUtil;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupons by state; add a coupon on goods that the manufacturer's customers buy.
 */
public class CouponManageActTest extends AppTestBase {

    /** Opens AddCouponAct as the coupon list does (添加, then 满减券) and fills all but the dates. */
    private static AddCouponAct addCoupon(CouponManageAct coupons, String name) {
        clickText(coupons.getWindow().getDecorView(), "添加");
        clickText(shownDialog().getWindow().getDecorView(), "满减券");
        AddCouponAct add = (AddCouponAct) startNext();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_tj)).setText("100");
        ((EditText) add.findViewById(R.id.et_miane)).setText("10");
        ((EditText) add.findViewById(R.id.et_zhangshu)).setText("50");
        ((EditText) add.findViewById(R.id.et_lqsl)).setText("2");
        return add;
    }

    /** Adds a coupon on goods 1 through the app's own signed request, as another device would. */
    private static void addOnServer(String title, String start, String end) throws Exception {
        // A HashMap is enough because getSignature sorts the keys.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SignUtil.getToken());
        params.put("gid", 1);
        params.put("title", title);
        // max "50" is the threshold the list shows as "满50元使用".
        params.put("max", "50");
        params.put("money", "5");
        params.put("totalNum", "20");
        params.put("startTime", start);
        params.put("endTime", end);
        params.put(Constant.USER_ACCESSTOKEN, LoginDataUtils.getInstance().getLoginResult().getUserAccessToken());
        // The signature is computed last, over every other parameter including the access token.
        // It is then put into the same map it was computed from.
        params.put("signature", SignUtil.getSignature(params));
        // execute runs the call synchronously on the test thread, and a null body would throw
        // here.
        assertEquals("添加成功", RetrofitUtils.getInstance(RuntimeEnvironment.getApplication(), null).getService()
                .bsAddCoupon(params).execute().body().getMsg());
    }

    @Test
    public void couponsShowByState() throws Exception {
        logIn("13800000001", "1");
        addOnServer("长期券", "2025-01-01", "2099-12-31");
        // The end date is already past, so this coupon belongs on the expired tab.
        addOnServer("旧券", "2024-01-01", "2024-06-30");
        CouponManageAct coupons = Robolectric.buildActivity(CouponManageAct.class).setup().get();
        settle();
        // Start and end dates are joined with '-'.
        waitFor(() -> shown(coupons).contains("起止时间：2025-01-01-2099-12-31"));
        assertFalse(shown(coupons).contains("起止时间：2024-01-01-2024-06-30"));
        assertTrue(shown(coupons).contains("满50元使用"));

        // rb_ysx switches to the tab for expired coupons.
        tap(coupons, R.id.rb_ysx);
        waitFor(() -> shown(coupons).contains("起止时间：2024-01-01-2024-06-30"));
        assertFalse(shown(coupons).contains("起止时间：2025-01-01-2099-12-31"));
    }

    @Test
    public void anAddedCouponShowsInTheList() {
        logIn("13800000001", "1");
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<CouponManageAct> list = Robolectric.buildActivity(CouponManageAct.class).setup();
        AddCouponAct add = addCoupon(list.get(), "新品满减");
        tap(add, R.id.tv_select_goods);
        FcGoodsAct goods = (FcGoodsAct) startNext();
        // The goods picker lists 芝麻薄脆 300g but not 夹心威化 200g.
        waitFor(() -> shown(goods).contains("芝麻薄脆 300g"));
        assertFalse(shown(goods).contains("夹心威化 200g"));
        clickText(goods.getWindow().getDecorView(), "芝麻薄脆 300g");
        tap(add, R.id.tv_starttime);
        // The date picker has three wheels: year, month, day.
        pick(2026, 12, 1);
        tap(add, R.id.tv_endTime);
        pick(2030, 12, 31);
        tap(add, R.id.tv_ok);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The per-user limit from et_lqsl is stored as the string "2".
        assertTrue(server.coupons("13800000001").contains("\"limitNum\":\"2\""));

        // Pausing and resuming makes the list reload, and settle then runs its delayed refresh.
        list.pause().resume();
        settle();
        waitFor(() -> shown(list.get()).contains("起止时间：2026-12-01-2030-12-31"));
        assertTrue(shown(list.get()).contains("芝麻薄脆 300g"));
    }

    @Test
    public void aCouponNeedsItsFields() {
        logIn("13800000001", "1");
        CouponManageAct coupons = Robolectric.buildActivity(CouponManageAct.class).setup().get();
        // The name is left empty, so it is the first error. With a name set, the missing goods
        // come next, and the dates are never checked.
        AddCouponAct add = addCoupon(coupons, "");
        tap(add, R.id.tv_ok);
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("满减");
        tap(add, R.id.tv_ok);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
