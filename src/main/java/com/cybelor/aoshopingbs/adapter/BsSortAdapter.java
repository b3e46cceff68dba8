/*
 * Shows category names in item_sor rows, highlighting checked entries with page_bg_color and
 * leaving the rest white.
 */
package com.cybelor.aoshopingbs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsGoodsSortItem;

import java.util.List;

public class BsSortAdapter extends BaseQuickAdapter<BsGoodsSortItem, BaseViewHolder> {


    public BsSortAdapter(@Nullable List<BsGoodsSortItem> data) {
        super(R.layout.item_sor,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsSortItem item) {
        helper.setText(R.id.tv_sort_name,item.getName());
        TextView tv_sort_name = helper.getView(R.id.tv_sort_name);
        // The reset to white before the check is needed because rows are recycled. Without it, a
        // row once bound to a checked item would keep the highlight.
        tv_sort_name.setBackgroundResource(R.color.white);
        if (item.isCheck()){
            tv_sort_name.setBackgroundResource(R.color.page_bg_color);
        }
    }
}
