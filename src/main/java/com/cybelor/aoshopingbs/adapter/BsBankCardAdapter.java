/*
 * Binds bank card items into rows showing bank name, full card number, holder name and the bank's
 * reserved phone, each copied straight from the item.
 */
package com.cybelor.aoshopingbs.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;

import java.util.List;

public class BsBankCardAdapter extends BaseQuickAdapter<BsBankCardItem, BaseViewHolder> {

    public BsBankCardAdapter(@Nullable List<BsBankCardItem> data) {
        super(R.layout.item_bs_bankcard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsBankCardItem item) {
        helper.setText(R.id.tv_bankname,item.getBankName());
        helper.setText(R.id.tv_cardno,item.getNumber());
        // Labels are joined to the raw values by string concatenation, so a null from a getter
        // shows as "null".
        helper.setText(R.id.tv_ckr,"持卡人："+item.getRealname());
        helper.setText(R.id.tv_ylsjh,"银行预留手机号："+item.getPhone());
    }
}
