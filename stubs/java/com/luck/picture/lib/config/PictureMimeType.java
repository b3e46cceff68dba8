/*
 * Stand-in for the picture selector's media type constants (its dependencies are not served
 * here). Only pictures are offered.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The gallery mode that offers pictures. */
    public static int ofImage() {
        return 1;
    }
}
