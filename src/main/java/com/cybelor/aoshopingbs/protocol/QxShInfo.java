/*
 * Read-only record of id, image, title, barcode, an int shop type and a creation time kept as a
 * String; there are no setters, so callers only read it.
 */
package com.cybelor.aoshopingbs.protocol;

public class QxShInfo {
    private int id;
    private String img;
    private String title;
    private String barcode;
    /**
     * 1 to 3 name the kind of shop.
     */
    private int shopType;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getShopType() {
        return shopType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
