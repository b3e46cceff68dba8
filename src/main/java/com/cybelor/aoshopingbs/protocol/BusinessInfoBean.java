/*
 * Holds six values for one record: the strings business_code, company, corporate, idcard and
 * sphone, and an int uid, each with a plain getter and setter.
 */
package com.cybelor.aoshopingbs.protocol;

public class BusinessInfoBean {
    private String business_code;
    private String company;
    private String corporate;
    private String idcard;
    private String sphone;
    /**
     * uid is the only non-string field; as an int it defaults to 0, so a record whose uid was
     * never set reads as 0 rather than null.
     */
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getCorporate() {
        return corporate;
    }

    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }
}
