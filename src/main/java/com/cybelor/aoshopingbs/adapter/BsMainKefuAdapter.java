/*
 * Lists shop customer-service conversations, each with an avatar loaded through GlideUtil, the
 * shop name, the last message text and a time.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsKefuListItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

/**
 * 主页商铺客服适配器
 */
public class BsMainKefuAdapter extends BaseQuickAdapter<BsKefuListItem, BaseViewHolder> {

    public BsMainKefuAdapter(List<BsKefuListItem> data) {
        super(R.layout.item_main_kefu, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsKefuListItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getImg(), iv_icon);
        helper.setText(R.id.tv_shopname, item.getsName());



        // The has-read label is always cleared, so no read state is shown.
        helper.setText(R.id.tv_has_read, "");
        // Expects getLastMessage() to be non-null; a null here would throw and stop the bind.
        helper.setText(R.id.tv_content, item.getLastMessage().getContent());
        helper.setText(R.id.tv_time, item.getTime());

    }
}
