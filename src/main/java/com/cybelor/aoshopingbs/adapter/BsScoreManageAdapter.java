/*
 * Lists score changes in item_scoremanage rows. Each row shows the order number, the time, the
 * memo and a score whose sign and color come from the item's type.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsScoreManageItem;

import java.util.List;

public class BsScoreManageAdapter extends BaseQuickAdapter<BsScoreManageItem, BaseViewHolder>{

    public BsScoreManageAdapter(@Nullable List<BsScoreManageItem> data) {
        super(R.layout.item_scoremanage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsScoreManageItem item) {
        helper.setText(R.id.tv_orderno,"订单编号："+item.getOrderSn());
        TextView tv_score = helper.getView(R.id.tv_score);
        helper.setText(R.id.tv_ordertime,item.getCreateTime());
        // Type 1 is shown as a gain, so a score of 20 becomes +20 in color_FF8641. Any other type,
        // including 0 or 2, turns it into -20 in color_22B11F. Both branches set the text and the
        // color, so a recycled row never keeps the previous row's sign or color.
        if (item.getType() == 1){
            tv_score.setText("+"+item.getScore());
            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_FF8641));
        }else {
            tv_score.setText("-"+item.getScore());
            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_22B11F));
        }

        helper.setText(R.id.tv_remrak,"备注："+item.getMemo());
    }
}
