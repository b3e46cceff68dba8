/*
 * Binds goods rows in item_goods_manage with the image, title and barcode, then shows either the
 * price block or the stock block. The adapter's ts_type mode makes that choice. Both the price and
 * stock texts are filled on every bind; ts_type only decides which container is visible.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.FcGoodsManageItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

public class FcGoodsManageAdapter extends BaseQuickAdapter<FcGoodsManageItem, BaseViewHolder> {

    /**
     * Display mode shared by all rows. The default, -1, shows the price block; any other value
     * shows the stock block instead.
     */
    private int ts_type = -1;

    public FcGoodsManageAdapter(@Nullable List<FcGoodsManageItem> data) {
        super(R.layout.item_goods_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcGoodsManageItem item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getImg(), iv_icon);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_tmhh, "条码货号：" + item.getBarcode());
        LinearLayout ll_price = helper.getView(R.id.ll_price);
        LinearLayout ll_stock = helper.getView(R.id.ll_stock);

        helper.setText(R.id.tv_price, item.getSellPrice());
        helper.setText(R.id.tv_stock, "库存：" + item.getStock() + "件");
        // For example, after setTs_type(2) rows show 库存：N件 and hide the price, and setTs_type(-1)
        // switches them back.
        if (ts_type != -1) {
            ll_price.setVisibility(View.GONE);
            ll_stock.setVisibility(View.VISIBLE);
        } else {
            ll_price.setVisibility(View.VISIBLE);
            ll_stock.setVisibility(View.GONE);
        }
    }

    public int getTs_type() {
        return ts_type;
    }

    /**
     * Affects only rows bound after the call. Rows already on screen keep their layout until the
     * host rebinds them, for example with notifyDataSetChanged.
     */
    public void setTs_type(int ts_type) {
        this.ts_type = ts_type;
    }
}
