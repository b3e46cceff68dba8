/*
 * Binds goods rows in item_sonshop_goods with the image, title and barcode, plus a check icon that
 * mirrors each item's isCheck flag.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsSonShopGoodsAdapter extends BaseQuickAdapter<BsGoodsItem, BaseViewHolder> {


    public BsSonShopGoodsAdapter(@Nullable List<BsGoodsItem> data) {
        super(R.layout.item_sonshop_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext,item.getImg(),iv_icon);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_tmhh,"条码货号："+item.getBarcode());

        ImageView iv_check = helper.getView(R.id.iv_check);
        // Both branches set the icon, so a recycled row always shows this item's state. The icon
        // follows isCheck only when the row is bound, so a change to the flag appears after the
        // row is rebound, for example through notifyItemChanged.
        if (item.isCheck()){
            iv_check.setImageResource(R.drawable.gouwuche_selected);
        }else {
            iv_check.setImageResource(R.drawable.gouwuche_normal);
        }

    }
}
