package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * One goods line of an order. Serializable, because it travels inside a Serializable BsOrderInfo.
 */
public class BsGoodsInfo implements Serializable {
    private int id;
    private int shopGoodsId;
    private int goodsId;
    private String img;
    private String title;
    /**
     * A decimal string; the order screens parse it with Double.parseDouble.
     */
    private String price;
    private String goodsAmount;
    private String barcode;
    private String spec;
    private int num;
    /**
     * Selection flag of the order goods list; not part of the server data.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopGoodsId(int shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
