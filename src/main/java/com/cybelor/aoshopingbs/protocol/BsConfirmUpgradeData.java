/*
 * Holds one string, orderSn, which stays as parsed from JSON.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsConfirmUpgradeData {
    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }
}
