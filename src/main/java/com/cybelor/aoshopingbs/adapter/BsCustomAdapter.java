/*
 * Binds customer items into rows with a logo loaded through GlideUtil, the name, the ID, the order
 * count and a tick icon reflecting the item's check flag. Taps on the tick, the order count and
 * the service label are not handled here. addOnClickListener forwards them to whatever child click
 * listener the adapter's owner sets, and that listener receives the view and position.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsCustomItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsCustomAdapter extends BaseQuickAdapter<BsCustomItem, BaseViewHolder> {

    public BsCustomAdapter(@Nullable List<BsCustomItem> data) {
        super(R.layout.item_custom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsCustomItem item) {
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        // mContext is the adapter's context, supplied by BaseQuickAdapter.
        GlideUtil.loadImage(mContext, item.getLogo(), iv_logo);
        ImageView iv_check = helper.getView(R.id.iv_check);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_id, "ID:" + item.getNumber());
        helper.setText(R.id.tv_num, "订单量：" + item.getCount());
        if (item.isCheck()) {
            iv_check.setImageResource(R.drawable.gouwuche_selected);
        } else {
            iv_check.setImageResource(R.drawable.gouwuche_normal);
        }
        // Registering these ids is what routes taps on those child views through the adapter;
        // dropping one silently stops that callback.
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_num);
        helper.addOnClickListener(R.id.tv_kefu);
    }
}
