/*
 * Fills item_qxsh rows with each item's logo, loaded through GlideUtil, along with its shop name
 * and creation time.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsQxshItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsQxshAdapter extends BaseQuickAdapter<BsQxshItem, BaseViewHolder> {


    public BsQxshAdapter(@Nullable List<BsQxshItem> data) {
        super(R.layout.item_qxsh,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsQxshItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getLogo(), iv_icon);
        helper.setText(R.id.tv_shopname,item.getShopName());
        // The content line is set to an empty string on every bind, so a recycled row shows no
        // text there.
        helper.setText(R.id.tv_content,"");
        helper.setText(R.id.tv_time,item.getCreateTime());
    }
}
