/*
 * Shows FcGoodsItem entries as selectable tabs in item_enterprise_manage_sort. Each tab is
 * labelled with the item's barcode, and the checked one is colored with the theme color and white
 * text.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.FcGoodsItem;

import java.util.List;

public class EnterpriseSortAdapter extends BaseQuickAdapter<FcGoodsItem, BaseViewHolder> {

    public EnterpriseSortAdapter(@Nullable List<FcGoodsItem> data) {
        super(R.layout.item_enterprise_manage_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcGoodsItem item) {
        TextView tv_sort_name = helper.getView(R.id.tv_sort_name);


        // The barcode goes through Html.fromHtml, so markup inside it such as <b> renders as
        // styling and entities are decoded. A plain barcode shows unchanged.
        tv_sort_name.setText(Html.fromHtml(item.getBarcode()));
        // Both branches set the background and the text color, so a recycled row never keeps a
        // previous item's highlight.
        if (item.isCheck()){

            tv_sort_name.setBackgroundColor(mContext.getResources().getColor(R.color.main_theme_color));
            tv_sort_name.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tv_sort_name.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color_EBEBEB));
            tv_sort_name.setTextColor(mContext.getResources().getColor(R.color.black_color_333333));
        }


    }
}
