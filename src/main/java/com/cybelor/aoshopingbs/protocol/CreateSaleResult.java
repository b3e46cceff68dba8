/*
 * Holds a single orderSn string, which stays as parsed from JSON.
 */
package com.cybelor.aoshopingbs.protocol;

public class CreateSaleResult {
    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }
}
