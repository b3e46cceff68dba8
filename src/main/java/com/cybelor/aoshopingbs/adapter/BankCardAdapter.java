/*
 * Binds bank card items into rows that show the bank name with the card's last four digits, plus a
 * tick icon taken from the item's check flag.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsBankCardItem;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BsBankCardItem, BaseViewHolder> {

    public BankCardAdapter(@Nullable List<BsBankCardItem> data) {
        super(R.layout.item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsBankCardItem item) {
        ImageView iv_ischeck = helper.getView(R.id.iv_ischeck);
        // Takes the last four characters, so "12345678" yields "5678"; a number shorter than four
        // characters makes substring throw.
        String tailNumber = item.getNumber().substring(item.getNumber().length() - 4, item.getNumber().length());
        helper.setText(R.id.tv_bank_info, item.getBankName() + "（尾号" + tailNumber + ")");

        // Both branches set an image, so a recycled row never keeps the previous item's tick.
        if (item.isCheck()) {
            iv_ischeck.setImageResource(R.drawable.gouwuche_selected);
        } else {
            iv_ischeck.setImageResource(R.drawable.gouwuche_normal);
        }
    }
}
