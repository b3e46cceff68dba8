/*
 * Reuses the item_fc_goods layout for shops, putting the shop name in tv_name and ID： followed by
 * the shop number in tv_no.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.FcShopItem;

import java.util.List;

public class FcShopAdapter extends BaseQuickAdapter<FcShopItem, BaseViewHolder> {

    public FcShopAdapter(@Nullable List<FcShopItem> data) {
        super(R.layout.item_fc_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcShopItem item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_no,"ID："+item.getNumber());
    }
}
