package com.cybelor.aoshopingbs.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cybelor.aoshopingbs.R;

public class GlideUtil {

    /**
     * Loads a URL or a local file path into the view, with a placeholder while loading and on
     * error. Does nothing for an activity that is finishing or gone.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(imageView);
    }
}
