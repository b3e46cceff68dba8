/*
 * Opens the 工具 tab as a retailer (role "3") and follows two entries. 推广中心 opens a WebActivity on a
 * bundled asset page with the login's access token as a query parameter. 帮助文档 opens HelpAct, whose
 * category pages list articles from the server. Tapping an article opens HelpContentAct with its
 * HTML loaded into a WebView.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.WebActivity;
import com.cybelor.aoshopingbs.ui.bsact.HelpAct;
import com.cybelor.aoshopingbs.ui.bsact.HelpContentAct;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Test;

/**
 * The promotion centre and the help centre, from the tools tab.
 */
public class BsToolsFragmentTest extends AppTestBase {

    @Test
    public void thePromotionCentreOpensTheBundledPageWithTheToken() {
        MainActivity main = openMainAs("13800000003", "3");
        clickText(main.getWindow().getDecorView(), "工具");
        clickText(main.getWindow().getDecorView(), "推广中心");

        WebActivity web = (WebActivity) startNext();
        assertTrue(texts(web.getWindow().getDecorView()).contains("推广中心"));
        // The expected address appends the token stored at login, so the bundled page gets the
        // current session's token.
        assertEquals("file:///android_asset/aoshang/index.html?userAccessToken="
                        + LoginDataUtils.getInstance().getLoginResult().getUserAccessToken(),
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theHelpCentreShowsACategorysArticles() {
        MainActivity main = openMainAs("13800000003", "3");
        clickText(main.getWindow().getDecorView(), "工具");
        clickText(main.getWindow().getDecorView(), "帮助文档");

        HelpAct help = (HelpAct) startNext();
        // The first article title appearing shows the help categories and their articles have
        // loaded.
        waitFor(() -> texts(help.getWindow().getDecorView()).contains("如何上架商品"));
        assertTrue(texts(help.getWindow().getDecorView()).containsAll(java.util.List.of("新手入门", "资金结算", "如何创建销售单")));

        // Clicking inside the viewpager picks the article from the category page shown.
        clickText(help.findViewById(R.id.viewpager), "如何上架商品");
        HelpContentAct article = (HelpContentAct) startNext();
        assertEquals("如何上架商品", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // The article body reaches the WebView exactly as the server returned it.
        assertEquals("<p>进入商品管理，在“已下架”中选择商品并点击上架。</p>",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
