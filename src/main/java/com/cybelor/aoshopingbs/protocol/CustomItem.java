/*
 * Read-only holder of a uid, real name, phone, address and num; it offers getters only, so callers
 * can read these values but not change them.
 */
package com.cybelor.aoshopingbs.protocol;

public class CustomItem {
    private int uid;
    private String realname;
    private String phone;
    private String address;
    private int num;

    public int getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getNum() {
        return num;
    }
}
