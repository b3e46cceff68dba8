package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsSaleGoodsInfo {
    /**
     * Starts empty, so getBanner() returns a list rather than null until the JSON fills it.
     */
    private List<BannerBean> banner = new ArrayList<>();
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

    public List<BannerBean> getBanner() {
        return banner;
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
