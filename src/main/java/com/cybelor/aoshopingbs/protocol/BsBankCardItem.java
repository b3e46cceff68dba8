package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the card list hands the tapped card to the edit screen in an Intent.
 */
public class BsBankCardItem implements Serializable {
    private int id;
    private String number;
    private String bankName;
    private String realname;
    private String phone;
    private String idcard;
    /**
     * Selection flag of the card lists; not part of the server data.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
