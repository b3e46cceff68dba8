package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsFcMessageData {
    /**
     * Starts empty, so getData() returns a list rather than null until the JSON fills it.
     */
    private List<BsFcMessageItem> data = new ArrayList<>();

    public List<BsFcMessageItem> getData() {
        return data;
    }
}
