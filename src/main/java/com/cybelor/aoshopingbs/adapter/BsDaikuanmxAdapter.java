/*
 * Binds loan payment detail items into rows. Each row has the order number, pay time, a signed
 * amount whose colour depends on the item type, and a payment method name derived from a numeric
 * code.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsDaikuanItem;

import java.util.List;

public class BsDaikuanmxAdapter extends BaseQuickAdapter<BsDaikuanItem, BaseViewHolder> {

    public BsDaikuanmxAdapter(@Nullable List<BsDaikuanItem> data) {
        super(R.layout.item_daikuanmx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsDaikuanItem item) {
        helper.setText(R.id.tv_orderno,"订单编号："+item.getOrderSn());
        TextView tv_orderamount = helper.getView(R.id.tv_orderamount);
        helper.setText(R.id.tv_ordertime,item.getPayTime());
        // Type 1 is shown with a plus sign in color_FF8641, and every other type, including 0,
        // with a minus sign in color_22B11F. For amount 25 and type 1 the text is "+25元".
        if (item.getType() == 1) {
            tv_orderamount.setText("+" + item.getAmount() + "元");
            tv_orderamount.setTextColor(mContext.getResources().getColor(R.color.color_FF8641));
        } else {
            tv_orderamount.setText("-" + item.getAmount() + "元");
            tv_orderamount.setTextColor(mContext.getResources().getColor(R.color.color_22B11F));
        }
        // Default label kept when the code is none of 1 to 5. Each if below overwrites it, and
        // since the codes are distinct at most one matches; for example, code 2 gives "微信".
        String paytype = "未选择";
        if (item.getPayType() == 1) {
            paytype = "支付宝";
        }
        if (item.getPayType() == 2) {
            paytype = "微信";
        }
        if (item.getPayType() == 3) {
            paytype = "银联";
        }
        if (item.getPayType() == 4) {
            paytype = "线下支付";
        }
        if (item.getPayType() == 5) {
            paytype = "银行卡";
        }
        helper.setText(R.id.tv_orderpayType,"收款方式："+paytype);
    }
}
