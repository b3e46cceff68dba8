/*
 * One row of the list in BsScoreManageData, which also holds the all and today totals: order
 * number, time, an int type, the score and a memo, all kept as strings.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsScoreManageItem {
    private String orderSn;
    private String createTime;
    private int type;
    private String score;
    private String memo;

    public String getOrderSn() {
        return orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getMemo() {
        return memo;
    }
}
