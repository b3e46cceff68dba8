/*
 * Holds four code strings, a Success flag, an int State, a Reason string and a list of
 * BsLogisticsTraces, each with a getter and setter. Fields are capitalized and the setters assign
 * them directly, so each setter parameter differs from its field only in the case of the first
 * letter.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsLogisticInfo {
    private String EBusinessID;
    private String OrderCode;
    private String ShipperCode;
    private String LogisticCode;
    /**
     * Success defaults to false and State to 0 until set, so an untouched instance reads as
     * unsuccessful with state zero.
     */
    private boolean Success;
    private int State;
    private String Reason;
    /**
     * Starts as an empty list; setTraces swaps in the given list by reference, and passing null
     * makes getTraces return null.
     */
    private List<BsLogisticsTraces> Traces = new ArrayList<>();

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public List<BsLogisticsTraces> getTraces() {
        return Traces;
    }

    public void setTraces(List<BsLogisticsTraces> traces) {
        Traces = traces;
    }
}
