package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * One order of the order lists, and the order found by its pick code. Serializable, because the
 * lists hand it to the order screens in Intents.
 */
public class BsOrderItem implements Serializable {
    private String orderSn;
    private String refundSn;
    private String realname;
    private String phone;
    private String address;
    private String createTime;
    /**
     * End of the payment time; DateUtil counts down to it.
     */
    private String endTime;
    private String amount;
    /**
     * The order list sends goods_num, the after-sale list num.
     */
    private int goods_num;
    private int num;
    /**
     * State of the order, 0 to 6.
     */
    private int order_status;
    /**
     * State of the after-sale request, 0 to 3.
     */
    private int status;
    private int type;
    private int payType;
    private int addType;
    private int shipType;
    private String pickCode;
    private String reason;
    private String dealContext;

    public String getOrderSn() {
        return orderSn;
    }

    public String getRefundSn() {
        return refundSn;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getNum() {
        return num;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public int getAddType() {
        return addType;
    }

    public int getShipType() {
        return shipType;
    }

    public String getPickCode() {
        return pickCode;
    }

    public String getReason() {
        return reason;
    }

    public String getDealContext() {
        return dealContext;
    }
}
