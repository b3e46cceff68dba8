/*
 * One order notice with the order number and time as strings and an int status. BsOrderMessageData
 * holds a list of these.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsOrderMessageItem {
    private String orderSn;
    private String createTime;
    /**
     * -1 to 5 name the order state.
     */
    private int status;

    public String getOrderSn() {
        return orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
