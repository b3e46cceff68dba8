/*
 * Binds search-result goods rows into a layout without action buttons: image, title, barcode,
 * price and stock. The price line shows only in ts_type mode 2, and the check icon's visibility
 * and image follow isShowCheck, is_add and isCheck. Only the check icon is registered as a child
 * click, so selection taps reach the host's item-child-click listener.
 */
package com.cybelor.aoshopingbs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsManageItem;
import com.cybelor.aoshopingbs.util.GlideUtil;

import java.util.List;

/**
 * 商源搜索结果
 */
public class BsGoodsManageSearchAdapter extends BaseQuickAdapter<BsGoodsManageItem, BaseViewHolder> {

    private int ts_type = -1;
    private boolean isShowCheck = true;

    public BsGoodsManageSearchAdapter(List<BsGoodsManageItem> data, boolean isShowCheck) {
        super(R.layout.item_bs_goodsmanage_nohandle, data);
        this.isShowCheck = isShowCheck;
    }




    @Override
    protected void convert(final BaseViewHolder helper, BsGoodsManageItem item) {

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(mContext, item.getImg(), iv_icon);
        helper.setText(R.id.tv_name, item.getTitle());

        helper.setText(R.id.tv_tmhh, "条码货号：" + item.getBarcode());

        LinearLayout ll_price = helper.getView(R.id.ll_price);
        helper.setText(R.id.tv_price, item.getSellPrice());

        helper.setText(R.id.tv_stock, "库存：" + item.getStock() + "件");



        // ts_type starts at -1, so the price line stays hidden until the host sets 2 and the rows
        // are rebound.
        if (ts_type == 2) {
            ll_price.setVisibility(View.VISIBLE);
        } else {
            ll_price.setVisibility(View.GONE);
        }

        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        // With isShowCheck false the icon appears only for items whose is_add is non-zero; for
        // example, is_add 0 hides it.
        if (isShowCheck) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            if (item.getIs_add() == 0) {
                iv_check.setVisibility(View.GONE);
            } else {
                iv_check.setVisibility(View.VISIBLE);
            }
        }


        TextView tv_fromType = (TextView) helper.getView(R.id.tv_fromType);


        if (item.isCheck()) {
            iv_check.setImageResource(R.drawable.gouwuche_selected);
        } else {
            iv_check.setImageResource(R.drawable.gouwuche_normal);
        }

        helper.addOnClickListener(R.id.iv_check);

    }

    public int getTs_type() {
        return ts_type;
    }

    /**
     * Only stores the value; existing rows change on their next bind.
     */
    public void setTs_type(int ts_type) {
        this.ts_type = ts_type;
    }

}
