package com.cybelor.aoshopingbs.protocol;

/**
 * The account of the logged-in user, as "info" of BsLoginData.
 */
public class UserInfo {
    private String realname;
    private String phone;
    /**
     * Set by the app after registering, so the success screen can show it.
     */
    private String password;
    private String url;
    /**
     * 1 for a son shop.
     */
    private int type;

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
