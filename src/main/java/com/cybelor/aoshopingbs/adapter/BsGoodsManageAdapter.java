/*
 * Binds goods-management rows: image through GlideUtil, title, barcode, price and stock. ts_type
 * chooses between a price line and an action bar, and isShowCheck together with the item's is_add
 * flag decides whether the check icon shows. Taps on the two action buttons and on the check icon
 * are not handled here; they are registered as child clicks, so the host's item-child-click
 * listener receives them with the row position.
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
 * 商品管理适配器
 */
public class BsGoodsManageAdapter extends BaseQuickAdapter<BsGoodsManageItem, BaseViewHolder> {

    /**
     * Row mode: 2 shows the price and hides the action bar; 1 and 0 show the bar and label the
     * shelf button to take goods off or put them on. -1, or any other value, shows the bar but
     * leaves that button's text as it was.
     */
    private int ts_type = -1;
    private boolean isShowCheck = true;
    private boolean isShowHandle = true;

    /**
     * isShowCheck true shows the check icon on every row. isShowHandle false hides both action
     * buttons, but their container stays visible.
     */
    public BsGoodsManageAdapter(List<BsGoodsManageItem> data, boolean isShowCheck, boolean isShowHandle) {
        super(R.layout.item_bs_goodsmanage, data);
        this.isShowCheck = isShowCheck;
        this.isShowHandle = isShowHandle;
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


        LinearLayout ll_handle = helper.getView(R.id.ll_handle);
        TextView tv_sxj = (TextView) helper.getView(R.id.tv_sxj);
        TextView tv_xgcs = (TextView) helper.getView(R.id.tv_xgcs);

        if (ts_type == 2) {
            ll_price.setVisibility(View.VISIBLE);
            ll_handle.setVisibility(View.GONE);
        } else {
            ll_price.setVisibility(View.GONE);
            ll_handle.setVisibility(View.VISIBLE);

            if (ts_type == 1) {
                tv_sxj.setText("下架商品");
            }
            if (ts_type == 0) {
                tv_sxj.setText("上架商品");
            }
        }

        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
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


        // The check image follows isCheck even while the icon is hidden, so it is already correct
        // when the icon reappears.
        if (item.isCheck()) {
            iv_check.setImageResource(R.drawable.gouwuche_selected);
        } else {
            iv_check.setImageResource(R.drawable.gouwuche_normal);
        }


        if (isShowHandle) {
            tv_sxj.setVisibility(View.VISIBLE);
            tv_xgcs.setVisibility(View.VISIBLE);

        } else {
            tv_sxj.setVisibility(View.GONE);
            tv_xgcs.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_xgcs);
        helper.addOnClickListener(R.id.tv_sxj);
        helper.addOnClickListener(R.id.iv_check);

    }

    public int getTs_type() {
        return ts_type;
    }

    /**
     * Only stores the value; rows already bound keep their old layout until the adapter rebinds
     * them.
     */
    public void setTs_type(int ts_type) {
        this.ts_type = ts_type;
    }

}
