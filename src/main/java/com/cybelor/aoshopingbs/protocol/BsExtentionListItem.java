/*
 * One list row linking a goods to a shop: the ids are ints, the names and money figures are
 * strings, and status is an int code. There are getters only.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsExtentionListItem {
    private int id;
    private int shopId;
    private String goodsName;
    private String shopName;
    /**
     * max and totalMoney are strings, so parse them before comparing or summing.
     */
    private String max;
    private String totalMoney;
    private int status;

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getMax() {
        return max;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getStatus() {
        return status;
    }
}
