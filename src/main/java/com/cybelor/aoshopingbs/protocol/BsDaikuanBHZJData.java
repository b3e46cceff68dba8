/*
 * Plain data holder with two margin strings, two limit strings and a list of BsDaikuanBHZJItem,
 * each read and replaced through its own getter and setter.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsDaikuanBHZJData {
    private String shopMargin;
    private String actMargin;
    /**
     * Starts as an empty list, so getData returns a non-null list unless setData has stored null;
     * setData keeps the passed list object itself.
     */
    private List<BsDaikuanBHZJItem> data = new ArrayList<>();
    /**
     * These two fields and their accessors use snake_case names, unlike the camelCase margin
     * fields beside them.
     */
    private String act_limit;
    private String shop_limit;

    public String getShopMargin() {
        return shopMargin;
    }

    public void setShopMargin(String shopMargin) {
        this.shopMargin = shopMargin;
    }

    public String getActMargin() {
        return actMargin;
    }

    public void setActMargin(String actMargin) {
        this.actMargin = actMargin;
    }

    public List<BsDaikuanBHZJItem> getData() {
        return data;
    }

    public void setData(List<BsDaikuanBHZJItem> data) {
        this.data = data;
    }

    public String getAct_limit() {
        return act_limit;
    }

    public void setAct_limit(String act_limit) {
        this.act_limit = act_limit;
    }

    public String getShop_limit() {
        return shop_limit;
    }

    public void setShop_limit(String shop_limit) {
        this.shop_limit = shop_limit;
    }
}
