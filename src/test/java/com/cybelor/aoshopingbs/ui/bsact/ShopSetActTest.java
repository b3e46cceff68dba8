/*
 * Reaches the settings screen as a user does, by tapping a row on the mine tab of a MainActivity
 * that BsMineFragmentTest.mineTab builds for a given account. For shop accounts the screen lists
 * rows that each start their own activity, plus a logout row. For the manufacturer account the
 * logout row is absent. The cache, update and logout tests drive confirmation dialogs through
 * shownDialog. They read the results from the file system, from the services and activities that
 * were started, and from the stored login.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;
import com.cybelor.aoshopingbs.util.LoginDataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The settings screen, clear the cache, check for an update and download it, a shop logs out.
 */
public class ShopSetActTest extends AppTestBase {

    /** From the mine tab's settings row. */
    private ShopSetAct open(MainActivity main, String row) {
        // The row title differs by account type, so the caller passes it; startNext then returns
        // the activity the tap started.
        clickText(main.getWindow().getDecorView(), row);
        return (ShopSetAct) startNext();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        ShopSetAct set = open(BsMineFragmentTest.mineTab("13800000003", "3", "示例便利店"), "店铺设置");
        View root = set.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(List.of("店铺设置", "当前版本V1.0.0", "退出登录")));
        // The rows are tapped in turn on the same root, and each instanceof check looks only at
        // the activity its preceding tap started.
        clickText(root, "密码设置");
        assertTrue(startNext() instanceof PwdSetAct);
        clickText(root, "关于我们");
        assertTrue(startNext() instanceof AboutUsAct);
        clickText(root, "意见反馈");
        assertTrue(startNext() instanceof FeedbackAct);
    }

    @Test
    public void aManufacturerHasNoLogoutHere() {
        ShopSetAct set = open(BsMineFragmentTest.mineTab("13800000001", "1", "示例食品厂"), "厂商设置");
        List<String> shown = texts(set.getWindow().getDecorView());
        assertTrue(shown.contains("厂商设置"));
        // The manufacturer's settings use the same screen but hide the logout row.
        assertFalse(shown.contains("退出登录"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        ShopSetAct set = open(BsMineFragmentTest.mineTab("13800000002", "2", "示例商贸总店"), "店铺设置");
        // A file inside a subfolder of the cache directory; mkdirs must run first, or
        // createNewFile throws because the parent is missing.
        File cached = new File(set.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();

        clickText(set.getWindow().getDecorView(), "清除缓存");
        clickText(shownDialog().getWindow().getDecorView(), "清除");
        // idleFor advances the main looper's clock by one second and runs any work posted for that
        // span before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The check is on the parent folder, so clearing has to remove directories as well as the
        // files in them.
        assertFalse(cached.getParentFile().exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateIsDownloadedAndInstalled() {
        ShopSetAct set = open(BsMineFragmentTest.mineTab("13800000002", "2", "示例商贸总店"), "店铺设置");
        clickText(set.getWindow().getDecorView(), "检查更新");
        // The loading dialog shows first, until the stand-in answers.
        waitFor(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("暂不更新"));
        clickText(shownDialog().getWindow().getDecorView(), "更新");

        // The list names every service the update tap started; only the download service may
        // appear in it.
        assertEquals(List.of("DownloadService"), runStartedServices());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/aoshopingbs-1.1.0.apk");
        // The install intent is started through the application, not the settings activity, so the
        // test polls the application's shadow until it appears.
        waitFor(() -> shadowOf(set.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(set.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A non-empty file in the public Download folder shows the apk was written before the
        // install was asked for.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aShopLogsOutAfterConfirming() {
        MainActivity main = BsMineFragmentTest.mineTab("13800000002", "2", "示例商贸总店");
        ShopSetAct set = open(main, "店铺设置");
        clickText(set.getWindow().getDecorView(), "退出登录");
        View dialog = shownDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定要退出登录？"));
        clickText(dialog, "确定");

        // Confirming finishes both the main screen and settings, leaves the stored login as an
        // empty string, and starts the login screen.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        assertEquals("", LoginDataUtils.getInstance().getLoginData());
        assertTrue(startNext() instanceof LoginAct);
    }
}
