package com.cybelor.aoshopingbs.protocol;

public class ExtentionRemainderItem {
    /**
     * Shown as it is, so it stays a String.
     */
    private String type;
    private String money;
    private String memo;
    private String createTime;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
