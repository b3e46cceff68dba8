package com.cybelor.aoshopingbs.protocol;

public class SpecArrWholeSaleSecondBean {
    private int id;
    private String name;
    private String value;
    private int stock;
    /**
     * A decimal string; the total parses it with Double.parseDouble.
     */
    private String sellPrice;
    /**
     * The quantity picked in the app; 0 when the JSON has none.
     */
    private int number;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStock() {
        return stock;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
