package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsQxshData {
    private int count;
    /**
     * Starts empty, so getData() returns a list rather than null until the JSON fills it.
     */
    private List<BsQxshItem> data = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<BsQxshItem> getData() {
        return data;
    }
}
