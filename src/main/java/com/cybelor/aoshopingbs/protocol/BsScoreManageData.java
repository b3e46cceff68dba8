package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsScoreManageData {
    private String all;
    private String today;
    /**
     * Starts empty, so getData() returns a list rather than null until the JSON fills it.
     */
    private List<BsScoreManageItem> data = new ArrayList<>();

    public String getAll() {
        return all;
    }

    public String getToday() {
        return today;
    }

    public List<BsScoreManageItem> getData() {
        return data;
    }
}
