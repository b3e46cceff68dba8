/*
 * Binds goods for an order being edited: image, title, price, barcode, spec, a tick icon and a
 * quantity stepper. The adapter never changes an item's count itself. Each stepper change is
 * posted on the default EventBus as a MessageEvent with code MESSAGE_CODE_UPDATE_GOODS_NUM,
 * carrying a JSON CurrentUpdateNumData with the row position and the new value. A subscriber must
 * decode that JSON and update the matching item, so the posted position has to line up with the
 * data list index.
 */
package com.cybelor.aoshopingbs.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.cybelor.aoshopingbs.protocol.BsGoodsInfo;
import com.cybelor.aoshopingbs.protocol.CurrentUpdateNumData;
import com.cybelor.aoshopingbs.util.GlideUtil;
import com.cybelor.aoshopingbs.util.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BsEditSaleGoodsAdapter extends BaseQuickAdapter<BsGoodsInfo, BaseViewHolder> {
    public BsEditSaleGoodsAdapter(@Nullable List<BsGoodsInfo> data) {
        super(R.layout.item_edit_order_goods_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsGoodsInfo goodsInfo) {
        ImageView iv_goods_icon = helper.getView(R.id.iv_goods_icon);
        GlideUtil.loadImage(mContext, goodsInfo.getImg(), iv_goods_icon);
        helper.setText(R.id.tv_goods_name, goodsInfo.getTitle());
        helper.setText(R.id.tv_goods_price, "¥" + goodsInfo.getPrice());
        helper.setText(R.id.tv_goods_no, "条码货号：" + goodsInfo.getBarcode());
        helper.setText(R.id.tv_goods_special,  goodsInfo.getSpec());

        ImageView iv_check = helper.getView(R.id.iv_check);
        if (goodsInfo.isCheck()) {
            iv_check.setImageResource(R.drawable.gouwuche_selected);
        } else {
            iv_check.setImageResource(R.drawable.gouwuche_normal);
        }
        SnappingStepper stepper = helper.getView(R.id.stepper);
        // Every row gets the range 1 to 1000, set again on each bind because the stepper view is
        // recycled.
        stepper.setMinValue(1);
        stepper.setMaxValue(1000);
        stepper.setValue(goodsInfo.getNum());
        // A new listener replaces the one from the row's previous binding, so a recycled stepper
        // reports changes for the item bound now.
        stepper.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                CurrentUpdateNumData data = new CurrentUpdateNumData();
                // Read when the value changes rather than at bind time, so it follows later
                // inserts and removals. It is the RecyclerView position, so header views shift it
                // from the data index, and it can be RecyclerView.NO_POSITION (-1).
                data.setPosition(helper.getAdapterPosition());
                data.setValue(value);
                EventBus.getDefault().post(new MessageEvent(MessageCode.MESSAGE_CODE_UPDATE_GOODS_NUM, GsonUtil.toJson(data)));
            }
        });
        // A tap on the stepper view itself also goes to the adapter's child click listener,
        // separately from the value events.
        helper.addOnClickListener(R.id.stepper);
    }
}
