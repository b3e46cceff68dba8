package com.cybelor.aoshopingbs.protocol;

public class FcShopItem {
    private int id;
    private String name;
    private String number;
    /**
     * Selection flag; a plain field, so it survives the JSON that carries the list between screens.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
