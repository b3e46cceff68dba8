package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, because the order screens hand it on in Intents.
 */
public class BsOrderInfo implements Serializable {
    private int id;
    private String orderSn;
    private String createTime;
    /**
     * Passed to DateUtil.getLeaveTimeLIVEPUSHStr for the payment countdown.
     */
    private String orderTime;
    private String realname;
    private String phone;
    /**
     * order/detail sends address and remark, a draft (order/moveBox) sends addr and memo.
     */
    private String address;
    private String addr;
    private String remark;
    private String memo;
    /**
     * Starts empty, so getGoods() returns a list rather than null until the JSON fills it.
     */
    private List<BsGoodsInfo> goods = new ArrayList<>();
    private int goods_num;
    private String amount;
    /**
     * 1 or 2 name the payment method.
     */
    private int payType;

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddr() {
        return addr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMemo() {
        return memo;
    }

    public List<BsGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<BsGoodsInfo> goods) {
        this.goods = goods;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPayType() {
        return payType;
    }
}
