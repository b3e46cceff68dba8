/*
 * Binds sub-shop rows in item_son_shop with a logo loaded through GlideUtil and the shop name, and
 * puts the item's realname in the tv_fzr view.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsShopSonItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsSonShopAdapter extends BaseQuickAdapter<BsShopSonItem, BaseViewHolder> {



    public BsSonShopAdapter(@Nullable List<BsShopSonItem> data) {
        super(R.layout.item_son_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsShopSonItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext,item.getLogo(),iv_icon);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_fzr,item.getRealname());
    }
}
