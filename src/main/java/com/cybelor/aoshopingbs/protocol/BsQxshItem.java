/*
 * One row of the list in BsQxshData, which pairs the list with a count: an id, a logo, a shop name
 * and a creation time.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsQxshItem {
    private int id;
    private String logo;
    private String shopName;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
