package com.cybelor.aoshopingbs.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureFileUtil {

    /**
     * Opens the gallery to pick one picture for a refund; the activity gets it in
     * onActivityResult under requestCode, read with PictureSelector.obtainMultipleResult.
     */
    public static void openRefundGalleryPic(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(requestCode);
    }
}
