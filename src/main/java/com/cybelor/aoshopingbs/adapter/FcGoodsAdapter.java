/*
 * Fills item_fc_goods rows with each goods title and its barcode, shown after the label 条码/货号：.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;

import java.util.List;

public class FcGoodsAdapter extends BaseQuickAdapter<FcGoodsItem, BaseViewHolder> {


    public FcGoodsAdapter(@Nullable List<FcGoodsItem> data) {
        super(R.layout.item_fc_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcGoodsItem item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_no, "条码/货号：" + item.getBarcode());

    }
}
