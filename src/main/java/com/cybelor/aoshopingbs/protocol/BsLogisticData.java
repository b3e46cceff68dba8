/*
 * Groups a BsLogisticInfo under data and a BsLogisticAddress under info; both stay null until
 * their setters are called.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsLogisticData {
    private BsLogisticInfo data;
    private BsLogisticAddress info;

    public BsLogisticInfo getData() {
        return data;
    }

    public void setData(BsLogisticInfo data) {
        this.data = data;
    }

    public BsLogisticAddress getInfo() {
        return info;
    }

    public void setInfo(BsLogisticAddress info) {
        this.info = info;
    }
}
