package com.cybelor.aoshopingbs.protocol;

public class FcGoodsItem {
    private int id;
    private String title;
    private String barcode;
    /**
     * Selection flag; a plain field, so it survives the JSON that carries the list between screens.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBarcode() {
        return barcode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
