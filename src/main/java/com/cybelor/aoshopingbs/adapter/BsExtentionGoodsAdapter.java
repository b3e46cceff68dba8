/*
 * Binds promotion goods into numbered rows with the goods name and the promotion limit taken from
 * getMax.
 */
package com.cybelor.aoshopingbs.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsExtentionListItem;

import java.util.List;

public class BsExtentionGoodsAdapter extends BaseQuickAdapter<BsExtentionListItem, BaseViewHolder> {

    public BsExtentionGoodsAdapter(@Nullable List<BsExtentionListItem> data) {
        super(R.layout.item_extention_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsExtentionListItem item) {
        // The index is one-based, so the first row shows "1". Concatenating into a String keeps
        // setText from treating the int as a resource id.
        helper.setText(R.id.tv_index,""+(helper.getAdapterPosition()+1));
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_tgxe,item.getMax());
    }
}
