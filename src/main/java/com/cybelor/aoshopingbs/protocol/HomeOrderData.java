/*
 * Holds six int counters, nopay, nosend, noget, noself, nocomment and after_sale, plus a list of
 * BannerBean, each with a getter and setter; HomeData holds one of these under order.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderData {
    /**
     * Each counter is an int defaulting to 0, so a count that was never set reads as zero rather
     * than null.
     */
    private int nopay;
    private int nosend;
    private int noget;
    private int noself;
    private int nocomment;
    private int after_sale;
    /**
     * Starts as an empty list, so callers can iterate getBanner without a null check unless
     * setBanner has stored null; setBanner keeps the given list by reference.
     */
    private List<BannerBean> banner = new ArrayList<>();

    public int getNopay() {
        return nopay;
    }

    public void setNopay(int nopay) {
        this.nopay = nopay;
    }

    public int getNosend() {
        return nosend;
    }

    public void setNosend(int nosend) {
        this.nosend = nosend;
    }

    public int getNoget() {
        return noget;
    }

    public void setNoget(int noget) {
        this.noget = noget;
    }

    public int getNoself() {
        return noself;
    }

    public void setNoself(int noself) {
        this.noself = noself;
    }

    public int getNocomment() {
        return nocomment;
    }

    public void setNocomment(int nocomment) {
        this.nocomment = nocomment;
    }

    public int getAfter_sale() {
        return after_sale;
    }

    public void setAfter_sale(int after_sale) {
        this.after_sale = after_sale;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }
}
