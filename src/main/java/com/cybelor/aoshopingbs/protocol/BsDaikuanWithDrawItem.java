/*
 * One withdrawal record with the bank name, amount, rate and time as server strings, plus an int
 * status. There are getters only, so the values stay as parsed.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsDaikuanWithDrawItem {
    private String bankName;
    private String money;
    private String rate;
    private String addTime;
    /**
     * 1 to 4 name the state of the withdrawal.
     */
    private int status;

    public String getBankName() {
        return bankName;
    }

    public String getMoney() {
        return money;
    }

    public String getRate() {
        return rate;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getStatus() {
        return status;
    }
}
