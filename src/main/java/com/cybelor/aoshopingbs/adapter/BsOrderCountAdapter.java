/*
 * Shows each of the day's orders as a numbered row whose order-number, time and phone lines carry
 * only their captions, with no item data.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderCountItem;

import java.util.List;

/**
 * 当日订单总数
 */
public class BsOrderCountAdapter extends BaseQuickAdapter<BsOrderCountItem, BaseViewHolder> {

    public BsOrderCountAdapter(List<BsOrderCountItem> data) {
        super(R.layout.item_order_count, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsOrderCountItem item) {
        TextView tv_index = helper.getView(R.id.tv_index);

        // The index is the adapter position plus one, so the first row reads 1; it is computed
        // when the row is bound.
        tv_index.setText("" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_orderNo, "订单编号：");

        helper.setText(R.id.tv_orderTime, "订单时间：");

        helper.setText(R.id.tv_phone, "联系方式：");
    }

}
