/*
 * One payment record with the order number, pay time and amount as strings, plus two int codes,
 * type and payType. There are no setters, so the values stay as parsed.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsDaikuanItem {
    private String orderSn;
    private String payTime;
    private int type;
    private String amount;
    /**
     * 1 to 5 name the payment method.
     */
    private int payType;

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public int getPayType() {
        return payType;
    }
}
