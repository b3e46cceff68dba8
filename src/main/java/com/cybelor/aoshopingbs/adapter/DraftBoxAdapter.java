/*
 * Renders draft orders in item_draft_box rows with the order number, phone, customer name and a
 * formatted time.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.DraftBoxItem;
import com.cybelor.aoshopingbs.util.DateUtil;

import java.util.List;

public class DraftBoxAdapter extends BaseQuickAdapter<DraftBoxItem, BaseViewHolder> {

    public DraftBoxAdapter(@Nullable List<DraftBoxItem> data) {
        super(R.layout.item_draft_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftBoxItem item) {
        helper.setText(R.id.tv_orderno,"订单编号："+item.getOrderSn());
        helper.setText(R.id.tv_contact,"联系方式："+item.getPhone());
        // The 创建时间 line shows the item's update timestamp, turned into a date string by
        // DateUtil.getDateStrFromTimestamp.
        helper.setText(R.id.tv_time,"创建时间："+ DateUtil.getDateStrFromTimestamp(item.getUpdateTime()));
        helper.setText(R.id.tv_username,"客户名称："+item.getRealname());
    }
}
