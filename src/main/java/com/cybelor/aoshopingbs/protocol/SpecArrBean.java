/*
 * Spec of int id, name and a value list that starts empty, so getValue() gives an empty list, not
 * null, until something replaces it.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class SpecArrBean {
    private int id;
    private String name;
    private List<String> value = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }
}
