package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsOrderMessageData {
    /**
     * Starts empty, so getData() returns a list rather than null until the JSON fills it.
     */
    private List<BsOrderMessageItem> data = new ArrayList<>();

    public List<BsOrderMessageItem> getData() {
        return data;
    }
}
