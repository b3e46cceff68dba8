/*
 * One list row with a logo, a shop name and a creation time, all kept as the strings the server
 * sends.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsCswshItem {
    private String logo;
    private String shopName;
    private String createTime;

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
