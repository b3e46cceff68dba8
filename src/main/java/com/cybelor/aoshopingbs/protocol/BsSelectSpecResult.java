/*
 * Holds two ids, id and goodsId, a price string sellPrice and the string imga. Gson matches field
 * names to JSON keys, so imga must keep this exact spelling.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsSelectSpecResult {
    private int id;
    private int goodsId;
    private String sellPrice;
    private String imga;

    public int getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getImga() {
        return imga;
    }
}
