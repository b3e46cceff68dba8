/*
 * Read-only goods record of id, image, title, barcode, sell price and stock; the price is held as
 * a String and the stock as an int, with getters only.
 */
package com.cybelor.aoshopingbs.protocol;

public class FcGoodsManageItem {
    private int id;
    private String img;
    private String title;
    private String barcode;
    private String sellPrice;
    private int stock;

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

    public String getSellPrice() {
        return sellPrice;
    }

    public int getStock() {
        return stock;
    }
}
