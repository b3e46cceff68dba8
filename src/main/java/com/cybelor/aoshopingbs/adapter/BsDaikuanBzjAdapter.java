/*
 * Binds deposit ledger items into rows with the shop ID, creation time, the balance after the
 * entry, the entry amount and a memo.
 */
package com.cybelor.aoshopingbs.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsDaikuanBHZJItem;

import java.util.List;

public class BsDaikuanBzjAdapter extends BaseQuickAdapter<BsDaikuanBHZJItem, BaseViewHolder> {

    public BsDaikuanBzjAdapter(@Nullable List<BsDaikuanBHZJItem> data) {
        super(R.layout.item_daikuanbzj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsDaikuanBHZJItem item) {
        helper.setText(R.id.tv_shopno, "店铺ID："+item.getShopId());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Balance is taken from getAfter. The amount on the next line is shown exactly as given
        // with no sign or currency prefix, so any sign has to be in the value already.
        helper.setText(R.id.tv_ye, "余额："+item.getAfter());
        helper.setText(R.id.tv_xf, item.getMoney());
        helper.setText(R.id.tv_remark, item.getMemo());
    }
}
