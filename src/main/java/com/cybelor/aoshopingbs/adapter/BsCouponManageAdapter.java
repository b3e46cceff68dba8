/*
 * Binds coupon items into rows showing the discount amount, the minimum spend, the goods name and
 * a validity range built from two timestamps converted by DateUtil.
 */
package com.cybelor.aoshopingbs.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsCouponItem;
import com.cybelor.aoshopingbs.util.DateUtil;

import java.util.List;

public class BsCouponManageAdapter extends BaseQuickAdapter<BsCouponItem, BaseViewHolder> {

    public BsCouponManageAdapter(@Nullable List<BsCouponItem> data) {
        super(R.layout.item_coupon_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BsCouponItem item) {
        helper.setText(R.id.tv_mjje,"¥"+item.getMoney());
        // The threshold comes from getMax, so 100 shows as "满100元使用".
        helper.setText(R.id.tv_mjsl,"满"+item.getMax()+"元使用");
        helper.setText(R.id.tv_goodsname, item.getGoodsName());
        // Cleared on every bind, so a recycled row shows no text left from an earlier item.
        helper.setText(R.id.tv_tm, "");

        // Start and end are formatted separately and then joined with a hyphen.
        helper.setText(R.id.tv_yxq, "起止时间："+ DateUtil.getDateStrFromTimeStamp(item.getStartTime())+
                "-" + DateUtil.getDateStrFromTimeStamp(item.getEndTime()));
    }
}
