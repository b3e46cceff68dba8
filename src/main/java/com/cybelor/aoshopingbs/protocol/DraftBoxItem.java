package com.cybelor.aoshopingbs.protocol;

public class DraftBoxItem {
    private String orderSn;
    private String realname;
    private String phone;
    /**
     * A timestamp kept as the server sends it; DateUtil formats it for display.
     */
    private String updateTime;

    public String getOrderSn() {
        return orderSn;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
