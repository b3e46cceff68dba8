// Stand-in for the banner library 1.x's ImageLoader (1.x is not served by any registry; the
// served 2.x has another API): the app's code that puts one banner image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
