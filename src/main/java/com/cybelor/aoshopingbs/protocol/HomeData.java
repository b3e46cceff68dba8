/*
 * Aggregates order_money, order_count, day_user and bl with one nested HomeOrderData, whose
 * counters and banners are reached through getOrder.
 */
package com.cybelor.aoshopingbs.protocol;

/**
 * 首页数据
 */
public class HomeData {
    /**
     * The numeric fields default to zero, so a freshly built instance reads as no money, no orders
     * and no users.
     */
    private double order_money;
    private int order_count;
    private int day_user;
    private double bl;
    /**
     * order starts null, so getOrder returns null until setOrder is called and callers must check
     * before reading its counters.
     */
    private HomeOrderData order;

    public double getBl() {
        return bl;
    }

    public void setBl(int bl) {
        this.bl = bl;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(int order_money) {
        this.order_money = order_money;
    }

    public int getDay_user() {
        return day_user;
    }

    public void setDay_user(int day_user) {
        this.day_user = day_user;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public HomeOrderData getOrder() {
        return order;
    }

    public void setOrder(HomeOrderData order) {
        this.order = order;
    }
}
