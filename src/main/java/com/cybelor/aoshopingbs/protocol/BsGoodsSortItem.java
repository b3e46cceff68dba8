package com.cybelor.aoshopingbs.protocol;

/**
 * One goods category, of any of the three levels.
 */
public class BsGoodsSortItem {
    private int id;
    private String name;
    /**
     * Marks the selected category; not part of the server data.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
