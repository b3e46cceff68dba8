/*
 * Binds each goods entry of an order into an item_order_goods_child row. BaseQuickAdapter calls
 * convert once for each row as it is bound, so every view is refilled from the current item,
 * including the image loaded through GlideUtil.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsOrderInfoGoodsAdapter extends BaseQuickAdapter<BsGoodsInfo,BaseViewHolder> {

    public BsOrderInfoGoodsAdapter(@Nullable List<BsGoodsInfo> data) {
        super(R.layout.item_order_goods_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsInfo item) {
        ImageView iv_goods_icon = helper.getView(R.id.iv_goods_icon);
        GlideUtil.loadImage(mContext, item.getImg(), iv_goods_icon);
        helper.setText(R.id.tv_goods_name, item.getTitle());
        // Values are joined to their prefixes as they come, with no formatting or rounding: a
        // price of 12.5 shows as ¥12.5, and a num of 3 shows as X3.
        helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_goods_no, "条码货号：" + item.getBarcode());
        helper.setText(R.id.tv_goods_special, item.getSpec());
        helper.setText(R.id.tv_goods_count, "X" + item.getNum());

    }
}
