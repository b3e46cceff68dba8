/*
 * Serializable holder of an int number and a list of SelectSpecZspfArrBean.
 */
package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSpecArrZspf implements Serializable {
    private int number;
    /**
     * Read and written through getData and setData even though the field is named specArr; starts
     * empty and is replaced by reference.
     */
    private List<SelectSpecZspfArrBean> specArr = new ArrayList<>();

    public List<SelectSpecZspfArrBean> getData() {
        return specArr;
    }

    public void setData(List<SelectSpecZspfArrBean> specArr) {
        this.specArr = specArr;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
