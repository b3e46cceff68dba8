/*
 * Binds withdrawal records into rows with the destination account, amount, fee, time and a status
 * label. Taps on the status label are forwarded to the adapter's child click listener.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsDaikuanWithDrawItem;

import java.util.List;

public class BsDaikuanWithDrawAdapter extends BaseQuickAdapter<BsDaikuanWithDrawItem, BaseViewHolder> {

    public BsDaikuanWithDrawAdapter(@Nullable List<BsDaikuanWithDrawItem> data) {
        super(R.layout.item_daikuan_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsDaikuanWithDrawItem item) {
        helper.setText(R.id.tv_dzzh, "到账账户：" + item.getBankName());
        TextView tv_state = helper.getView(R.id.tv_state);
        helper.setText(R.id.tv_amount, "提现金额：¥" + item.getMoney());
        // The fee comes from getRate and is shown as a currency amount with a ¥ prefix.
        helper.setText(R.id.tv_sf, "手续费：¥" + item.getRate());
        helper.setText(R.id.tv_time, item.getAddTime());
        // Status codes map to labels: 1 under review, 2 credited, 3 rejected, 4 withdrawal
        // restricted. Any other code leaves the text the view already had, which in a recycled row
        // is the previous item's label.
        if (item.getStatus() == 1) {
            tv_state.setText("审核中");
        }
        if (item.getStatus() == 2) {
            tv_state.setText("已到账");
        }
        if (item.getStatus() == 3) {
            tv_state.setText("审核未通过");
        }
        if (item.getStatus() == 4) {
            tv_state.setText("限制提现");
        }
        helper.addOnClickListener(R.id.tv_state);
    }
}
