package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the customer list hands the tapped customer to its order count in an Intent.
 */
public class BsCustomItem implements Serializable {
    private int id;
    private String logo;
    private String name;
    private String number;
    private int count;
    private String kefu;
    /**
     * Selection flag of the customer lists; not part of the server data.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getCount() {
        return count;
    }

    public String getKefu() {
        return kefu;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
