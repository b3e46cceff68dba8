/*
 * Shows goods in item_bs_goodsmanage rows: the image through GlideUtil, the title, the barcode,
 * the sell price and the stock. The selection check icon is hidden.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class BsSaleSelectGoodsAdapter extends BaseQuickAdapter<BsGoodsManageItem, BaseViewHolder> {


    public BsSaleSelectGoodsAdapter(@Nullable List<BsGoodsManageItem> data) {
        super(R.layout.item_bs_goodsmanage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsManageItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getImg(), iv_icon);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_tmhh,"条码货号："+item.getBarcode());
        helper.setText(R.id.tv_price,item.getSellPrice());
        // Stock is wrapped as 库存：N件, so a stock of 8 reads 库存：8件.
        helper.setText(R.id.tv_stock,"库存："+item.getStock()+"件");
        // The layout carries a check icon, but this adapter hides it on every row, so no row here
        // shows a selection state.
        helper.getView(R.id.iv_check).setVisibility(View.GONE);
    }
}
