/*
 * Renders order messages as numbered rows in item_order_message. Each row shows the order number,
 * the creation time and a payment-state label chosen from the item's status code, and the title
 * view is hidden on every row.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsOrderMessageItem;

import java.util.List;

public class BsOrderMessageAdapter extends BaseQuickAdapter<BsOrderMessageItem, BaseViewHolder>{

    public BsOrderMessageAdapter(@Nullable List<BsOrderMessageItem> data) {
        super(R.layout.item_order_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsOrderMessageItem item) {
        // The addition runs before the concatenation, so position 0 shows 1、 and position 4 shows
        // 5、. The number follows the row's current adapter position, not any field of the item.
        helper.setText(R.id.tv_order_id, helper.getAdapterPosition() + 1 + "、");
        helper.setText(R.id.tv_orderno, "订单编号：" + item.getOrderSn());
        TextView tv_title = helper.getView(R.id.tv_read_title);
        TextView tv_paystate = helper.getView(R.id.tv_paystate);
        helper.setText(R.id.tv_time,item.getCreateTime());
        tv_title.setVisibility(View.GONE);
        // Statuses -1 through 5 each map to one label, and the checks are independent. A status
        // outside that range sets no text, so the view keeps whatever it showed when it was last
        // bound.
        if (item.getStatus() == -1){
            tv_paystate.setText("已退款");
        }
        if (item.getStatus() == 0){
            tv_paystate.setText("待支付");
        }

        if (item.getStatus() == 1){
            tv_paystate.setText("待发货");
        }
        if (item.getStatus() == 2){
            tv_paystate.setText("待收货");
        }
        if (item.getStatus() == 3){
            tv_paystate.setText("退款中");
        }
        if (item.getStatus() == 4){
            tv_paystate.setText("交易关闭");
        }
        if (item.getStatus() == 5){
            tv_paystate.setText("交易成功");
        }
    }
}
