/*
 * Binds one message-center row per BsCswshItem with the shop logo through GlideUtil, the shop name
 * and the creation time.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsCswshItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

/**
 * 消息中心商家适配器
 */
public class BsMessageCswshAdapter extends BaseQuickAdapter<BsCswshItem, BaseViewHolder> {

    public BsMessageCswshAdapter(List<BsCswshItem> data) {
        super(R.layout.item_message_cswsh, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsCswshItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getLogo(), iv_icon);
        helper.setText(R.id.tv_shopname, item.getShopName());

        // Content is always set blank rather than left to the layout or a previous binding, so
        // recycled rows never show old text.
        helper.setText(R.id.tv_content, "");
        helper.setText(R.id.tv_time, item.getCreateTime());

    }

}
