package com.cybelor.aoshopingbs.protocol;

public class BsCouponItem {
    private String goodsName;
    private String money;
    private String max;
    /**
     * A timestamp kept as the server sends it; DateUtil formats it for display.
     */
    private String startTime;
    private String endTime;

    public String getGoodsName() {
        return goodsName;
    }

    public String getMoney() {
        return money;
    }

    public String getMax() {
        return max;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
