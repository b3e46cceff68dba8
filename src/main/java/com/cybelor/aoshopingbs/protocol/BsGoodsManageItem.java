package com.cybelor.aoshopingbs.protocol;

public class BsGoodsManageItem {
    private int id;
    private int shopId;
    private String img;
    private String title;
    private String barcode;
    private String sellPrice;
    private int stock;
    /**
     * 0 while the goods is not yet added to the shop.
     */
    private int is_add;
    /**
     * Selection flag of the lists; not part of the server data.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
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

    public String getSellPrice() {
        return sellPrice;
    }

    public int getStock() {
        return stock;
    }

    public int getIs_add() {
        return is_add;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
