/*
 * Writes a bitmap image into the device's shared pictures storage, choosing the storage route by
 * Android version, and confirms with a toast once the write is done.
 */
package com.cybelor.aoshopingbs.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.cybelor.aoshopingbs.common.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ViewUtils {

    /**
     * Saves the bitmap as a PNG named fileName into the gallery (Pictures/aoshangchengbs) and
     * toasts "保存成功". May run on a worker thread; throws when the image cannot be written.
     */
    public static void saveView(Context context, Bitmap bitmap, String fileName) throws IOException {
        // One relative folder serves both routes: as MediaStore's relative path on newer versions
        // and under the external storage root on older ones.
        String dirName = Environment.DIRECTORY_PICTURES + File.separator + Constant.APP_NAME;
        // From Android 10 the image is created by inserting a MediaStore row and writing to its
        // content URI instead of to a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, dirName);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert and openOutputStream can return null; both are turned into an IOException so
            // callers see failures the same way on every version.
            if (uri == null) {
                throw new IOException("cannot create " + fileName);
            }
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                throw new IOException("cannot open " + uri);
            }
            try {
                // PNG is lossless, so the quality value of 100 is ignored for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } else {
            // On older versions the folder is made by hand; isDirectory first skips creation when
            // it already exists, and mkdirs also fails when a plain file holds that name.
            File dir = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // Without this scan the gallery would not list the new file until the media store
            // finds it on its own.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        // Reached only after a write without exceptions; ToastUtil posts to the main thread, so
        // this works from a worker thread too.
        ToastUtil.showToastMsg(context, "保存成功");
    }
}
