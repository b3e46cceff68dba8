package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class SpecArrWholeSaleBean {
    private int id;
    private String name;
    private String value;
    /**
     * Starts empty, so getSpec() returns a list rather than null until the JSON fills it.
     */
    private List<SpecArrWholeSaleSecondBean> spec = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<SpecArrWholeSaleSecondBean> getSpec() {
        return spec;
    }
}
