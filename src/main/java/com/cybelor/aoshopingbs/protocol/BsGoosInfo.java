package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one goods (the spelling "Goos" is the one the code uses).
 */
public class BsGoosInfo {
    private int id;
    /**
     * The picture URLs of the banner.
     */
    private List<String> img = new ArrayList<>();
    private String title;
    private String sellPrice;
    private String barcode;
    private String sales;
    private String salesDet;
    private String serve;
    /**
     * HTML of the goods detail.
     */
    private String content;

    public int getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSales() {
        return sales;
    }

    public String getSalesDet() {
        return salesDet;
    }

    public String getServe() {
        return serve;
    }

    public String getContent() {
        return content;
    }
}
