/*
 * Opens the shop QR screen from the mine tab (logo, then shop profile, then its title bar's right
 * button) and checks that the screen shows the shop name. Saving writes a PNG to the media store
 * and toasts, and sharing to 朋友圈 toasts the share service's success.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.ui.bsfragment.tab.BsMineFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop QR code, saved to the gallery and shared.
 */
public class QrCodeActTest extends AppTestBase {

    /** From the mine tab: the logo opens the shop profile, whose QR icon opens this screen. */
    private QrCodeAct open() {
        // Signs in and opens the mine tab for a shop account whose name is passed in. The QR
        // screen later has to show that same name.
        MainActivity main = BsMineFragmentTest.mineTab("13800000002", "2", "示例商贸总店");
        main.findViewById(R.id.iv_logo).performClick();
        ShopInfoAct info = (ShopInfoAct) startNext();
        BsMineFragmentTest.tapTitleBarRight(info);
        return (QrCodeAct) startNext();
    }

    @Test
    public void theQrCodeIsSavedToTheGallery() {
        QrCodeAct qr = open();
        View root = qr.getWindow().getDecorView();
        assertTrue(texts(root).contains("示例商贸总店"));

        clickText(root, "保存图片");
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert recorded on the QR screen's content resolver is the saved image, and
        // its MIME type must be image/png.
        ContentValues saved = shadowOf(qr.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void sharingToastsTheShareServicesAnswer() {
        QrCodeAct qr = open();
        clickText(qr.getWindow().getDecorView(), "朋友圈");
        // Sharing ends with a toast only, so that is all the test can wait on.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
