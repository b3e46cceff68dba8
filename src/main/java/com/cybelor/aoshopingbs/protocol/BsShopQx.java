package com.cybelor.aoshopingbs.protocol;

/**
 * The rights of a son shop; 0 means not granted.
 */
public class BsShopQx {
    private int goodsMoney;
    private int payment;
    private int goodsRole;
    private int promote;

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public int getPayment() {
        return payment;
    }

    public int getGoodsRole() {
        return goodsRole;
    }

    public int getPromote() {
        return promote;
    }
}
