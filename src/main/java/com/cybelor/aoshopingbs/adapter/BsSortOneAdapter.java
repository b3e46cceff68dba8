/*
 * Shows category names in item_sort rows as toggles. A checked item gets main_theme_color with
 * white text, and the others get gray_color_EBEBEB with black_color_333333 text.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;

import java.util.List;

public class BsSortOneAdapter extends BaseQuickAdapter<BsGoodsSortItem, BaseViewHolder> {


    public BsSortOneAdapter(@Nullable List<BsGoodsSortItem> data) {
        super(R.layout.item_sort,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsSortItem item) {
        TextView tv_sort_name = helper.getView(R.id.tv_sort_name);
        tv_sort_name.setText(item.getName());
        // The background and text color are set in both branches, so when isCheck moves from one
        // item to another and both rows rebind, the old row is left with no leftover highlight.
        if (item.isCheck()){
            tv_sort_name.setBackgroundColor(mContext.getResources().getColor(R.color.main_theme_color));
            tv_sort_name.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tv_sort_name.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color_EBEBEB));
            tv_sort_name.setTextColor(mContext.getResources().getColor(R.color.black_color_333333));
        }
    }
}
