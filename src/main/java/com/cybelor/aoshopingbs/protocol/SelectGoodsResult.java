package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods and specs picked on the goods screen, posted as JSON on the EventBus.
 */
public class SelectGoodsResult {
    private int goodsId;
    /**
     * Starts empty, so getSelectGoodsSpec() returns a list rather than null until the JSON fills it.
     */
    private List<SelectSpecArrZspf> selectGoodsSpec = new ArrayList<>();

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public List<SelectSpecArrZspf> getSelectGoodsSpec() {
        return selectGoodsSpec;
    }

    public void setSelectGoodsSpec(List<SelectSpecArrZspf> selectGoodsSpec) {
        this.selectGoodsSpec = selectGoodsSpec;
    }
}
