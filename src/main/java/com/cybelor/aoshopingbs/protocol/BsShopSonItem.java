package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, because the son shop list hands the tapped shop on in an Intent.
 */
public class BsShopSonItem implements Serializable {
    private int id;
    private String logo;
    private String name;
    private String realname;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }
}
