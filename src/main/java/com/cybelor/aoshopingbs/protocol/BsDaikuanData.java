/*
 * Plain data holder for a string total, a list of BsDaikuanItem and four numeric amounts, each
 * with a getter and setter; allmoney and timeMoney are held as double while allExpenditure and
 * expenditure are held as int.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsDaikuanData {
    private String all;
    /**
     * Initialized to an empty list, so getData returns a non-null list unless setData stores null;
     * setData keeps the given list by reference.
     */
    private List<BsDaikuanItem> data = new ArrayList<>();
    private double allmoney;
    private int allExpenditure;
    private double timeMoney;
    private int expenditure;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(int allmoney) {
        this.allmoney = allmoney;
    }

    public int getAllExpenditure() {
        return allExpenditure;
    }

    public void setAllExpenditure(int allExpenditure) {
        this.allExpenditure = allExpenditure;
    }

    public double getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(int timeMoney) {
        this.timeMoney = timeMoney;
    }

    public int getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(int expenditure) {
        this.expenditure = expenditure;
    }

    public List<BsDaikuanItem> getData() {
        return data;
    }

    public void setData(List<BsDaikuanItem> data) {
        this.data = data;
    }
}
