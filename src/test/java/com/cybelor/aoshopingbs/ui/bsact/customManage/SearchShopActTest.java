package com.cybelor.aoshopingbs.ui.bsact.customManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The shop search keeps its history (nothing in the app opens it; its Intent does).
 */
public class SearchShopActTest extends AppTestBase {

    @Test
    public void aSearchIsKeptInTheHistoryUntilCleared() {
        SearchShopAct act = Robolectric.buildActivity(SearchShopAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        clickText(root, "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StoreUtil.getHistoryList(RuntimeApplication.instance()).isEmpty());

        ((EditText) act.findViewById(R.id.et_search)).setText("便利店");
        clickText(root, "搜索");
        assertEquals(List.of("便利店"), StoreUtil.getHistoryList(RuntimeApplication.instance()));
        assertTrue(texts(act.findViewById(R.id.tfl_history_data)).contains("便利店"));
        assertFalse(texts(root).contains("暂无搜索记录"));

        clickText(root, "清空");
        assertTrue(StoreUtil.getHistoryList(RuntimeApplication.instance()).isEmpty());
        assertTrue(texts(root).contains("暂无搜索记录"));
        assertTrue(texts(act.findViewById(R.id.tfl_history_data)).isEmpty());
    }
}
