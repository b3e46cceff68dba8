/*
 * Binds each promoted-shop row with its 1-based index, shop name, max value and an on/off switch
 * that mirrors the item's status. User toggles are not applied to the item here; they are posted
 * on the default EventBus for another component to handle.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BsExtentionListItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推广商铺适配器
 */
public class BsExtentionShopAdapter extends BaseQuickAdapter<BsExtentionListItem, BaseViewHolder> {

    public BsExtentionShopAdapter(List<BsExtentionListItem> data) {
        super(R.layout.item_extention_shop, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsExtentionListItem item) {
        helper.setText(R.id.tv_index, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, item.getShopName());
        helper.setText(R.id.tv_tgxe, item.getMax());
        Switch st_qx = (Switch) helper.getView(R.id.st_qx);
        // A recycled row still holds the listener of the item it showed before; it must not hear
        // the switch being set to this item's status.
        st_qx.setOnCheckedChangeListener(null);

        // Only status 1 turns the switch on; every other value, including 0, shows it off.
        if (item.getStatus() == 1) {
            st_qx.setChecked(true);
        } else {
            st_qx.setChecked(false);
        }

        st_qx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is read when the switch flips, not when the row was bound, and is
                // sent as a string. The new checked state is not sent, so the receiver must look
                // up the item by that position.
                EventBus.getDefault().post(new MessageEvent<String>(MessageCode.MESSAGE_CODE_UPDATE_EXTENTION_SHOP_QX, "" + helper.getAdapterPosition()));
            }
        });


    }
}
