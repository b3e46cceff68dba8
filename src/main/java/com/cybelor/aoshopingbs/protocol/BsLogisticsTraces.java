/*
 * Keeps three strings, AcceptTime, AcceptStation and Remark, exactly as given with no parsing,
 * each with a getter and setter.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsLogisticsTraces {
    /**
     * AcceptTime stays a String, so any sorting or date handling is left to callers.
     */
    private String AcceptTime;
    private String AcceptStation;
    private String Remark;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
