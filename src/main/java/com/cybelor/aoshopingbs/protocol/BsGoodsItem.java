/*
 * One goods in a selectable list. id, image, title and barcode come from the server. check is
 * local state and the only field with a setter; a new object starts with check false.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsGoodsItem {
    private int goodsId;
    private String img;
    private String title;
    private String barcode;
    /**
     * Selection flag of the list; not part of the server data.
     */
    private boolean check;

    public int getGoodsId() {
        return goodsId;
    }

    public String getImg() {
        return img;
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
