/*
 * Checks the manufacturer's home tab (role "1") with the text and assertOpens helpers from
 * BsShopFragmentTest. It waits for the turnover figure and compares three more figures. It then
 * taps each shortcut and checks the screen it starts and the "type" extra it passes. The view ids
 * match the agent's home, but the values and targets differ.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static com.cybelor.aoshopingbs.ui.bsfragment.tab.BsShopFragmentTest.assertOpens;
import static com.cybelor.aoshopingbs.ui.bsfragment.tab.BsShopFragmentTest.text;
import static org.junit.Assert.assertEquals;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.CouponManageAct;
import com.cybelor.aoshopingbs.ui.bsact.HelpAct;
import com.cybelor.aoshopingbs.ui.bsact.MessageAct;
import com.cybelor.aoshopingbs.ui.bsact.enterpriseManage.EnterpriseManageAct;
import com.cybelor.aoshopingbs.ui.bsact.goodsmanage.FcGoodsManageAct;
import com.cybelor.aoshopingbs.ui.bsact.sonShopManage.BsSonShopListAct;

import org.junit.Test;

import java.util.List;

/**
 * The manufacturer's home figures and shortcuts.
 */
public class FcShopFragmentTest extends AppTestBase {

    @Test
    public void theHomeShowsTheFactorysFiguresAndOpensEachShortcut() {
        MainActivity main = openMainAs("13800000001", "1");
        // The turnover figure appearing shows the factory's home data has loaded before the other
        // figures are read.
        waitFor(() -> text(main, R.id.tv_cje_num).equals("5030.0"));

        assertEquals(List.of("1", "1", "5.0"), List.of(text(main, R.id.tv_jrkh_num), text(main, R.id.tv_ddsl_num), text(main, R.id.tv_tcb_num)));
        // The goods shortcuts open FcGoodsManageAct with types 1, 2 and 0; tv_spfl passes 0 here,
        // not the 2 it passes on the agent's home.
        assertOpens(main, R.id.tv_zssp, FcGoodsManageAct.class, 1);
        assertOpens(main, R.id.tv_ysqxj, FcGoodsManageAct.class, 2);
        assertOpens(main, R.id.tv_spfl, FcGoodsManageAct.class, 0);
        assertOpens(main, R.id.tv_zdpgl, BsSonShopListAct.class, -1);
        assertOpens(main, R.id.tv_zskh, EnterpriseManageAct.class, -1);
        assertOpens(main, R.id.tv_yhqsz, CouponManageAct.class, -1);
        // Shortcuts checked with -1 start their screen with no "type" extra.
        assertOpens(main, R.id.tv_tgzx, WebActivity.class, -1);
        assertOpens(main, R.id.tv_help, HelpAct.class, -1);
        assertOpens(main, R.id.iv_xiaoxi, MessageAct.class, -1);
    }
}
