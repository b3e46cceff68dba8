package com.cybelor.aoshopingbs.protocol;

/**
 * One banner picture. The home banner reads img, the goods banner reads path.
 */
public class BannerBean {
    private String img;
    private String path;

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }
}
