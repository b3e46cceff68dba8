/*
 * Fills one balance-detail row per ExtentionRemainderItem, copying its type, creation time, memo
 * and money into the row's text views as they are, with no formatting or unit added.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.ExtentionRemainderItem;

import java.util.List;

/**
 * 推广余额明细
 */
public class BsExtentonRemainderAdapter extends BaseQuickAdapter<ExtentionRemainderItem, BaseViewHolder> {

    public BsExtentonRemainderAdapter(List<ExtentionRemainderItem> data) {
        super(R.layout.item_extention_remainder, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ExtentionRemainderItem item) {
        ImageView iv_type = helper.getView(R.id.iv_type);
        TextView tv_typename = (TextView) helper.getView(R.id.tv_typename);

        tv_typename.setText(item.getType());


        // Creation time is displayed raw, not passed through DateUtil as the notice adapter does.
        helper.setText(R.id.tv_time, item.getCreateTime());
        TextView tv_handle_type = (TextView) helper.getView(R.id.tv_handle_type);
        tv_handle_type.setText(item.getMemo());

        TextView tv_amount = (TextView) helper.getView(R.id.tv_amount);
        // Money is shown exactly as the item returns it; unlike the order adapter, no currency
        // suffix is appended.
        tv_amount.setText(item.getMoney());

    }

}
