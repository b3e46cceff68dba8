/*
 * Binds customer list items into rows with real name, contact phone, address and order count, each
 * a plain text copy of the item with a label.
 */
package com.cybelor.aoshopingbs.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.CustomItem;

import java.util.List;

public class BsCustomListAdapter extends BaseQuickAdapter<CustomItem, BaseViewHolder> {

    public BsCustomListAdapter(@Nullable List<CustomItem> data) {
        super(R.layout.item_custom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomItem item) {
        helper.setText(R.id.tv_username,item.getRealname());
        helper.setText(R.id.tv_phone,"联系方式："+item.getPhone());
        helper.setText(R.id.tv_addr,item.getAddress());
        // The count is concatenated into the label, so 3 shows as "订单数：3".
        helper.setText(R.id.tv_ordernum,"订单数："+item.getNum());
    }
}
