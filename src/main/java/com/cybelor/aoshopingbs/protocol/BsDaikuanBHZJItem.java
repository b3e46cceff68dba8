/*
 * One record with an int shopId and the strings createTime, after, money and memo, kept as sent,
 * so amounts need parsing before arithmetic.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsDaikuanBHZJItem {
    private int shopId;
    private String createTime;
    private String after;
    private String money;
    private String memo;

    public int getShopId() {
        return shopId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAfter() {
        return after;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }
}
