/*
 * Draws a logistics timeline in which row 0 is the newest trace, shown in green, and other rows
 * are dark grey. Connector lines and marker icons are picked from the row position and the list
 * size.
 */
package com.cybelor.aoshopingbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsLogisticsTraces;

import java.util.List;

public class BsLogisticAdapter extends BaseQuickAdapter<BsLogisticsTraces, BaseViewHolder> {

    private List<BsLogisticsTraces> data;

    public BsLogisticAdapter(List<BsLogisticsTraces> data) {
        super(R.layout.item_logistic, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, BsLogisticsTraces traces) {
        int color = mContext.getResources().getColor(holder.getLayoutPosition() == 0 ?
                R.color.color_22B11F : R.color.black_color_333333);
        // setGone switches between VISIBLE and GONE, while setVisible uses INVISIBLE, so the short
        // line keeps its space on the first row. For example, with three traces row 0 shows only
        // iv_new, rows 1 and 2 show iv_old, and only row 2 drops the long and bottom lines; a
        // single trace shows neither icon.
        holder.setGone(R.id.iv_new, (holder.getLayoutPosition() == 0) && data.size() > 1)
                .setGone(R.id.iv_old, (holder.getLayoutPosition() != 0) && data.size() > 1)
                .setVisible(R.id.v_short_line, holder.getLayoutPosition() != 0)
                .setGone(R.id.v_long_line, holder.getLayoutPosition() != data.size()-1)
                .setGone(R.id.v_bottom_line, holder.getLayoutPosition() != data.size()-1)
                .setTextColor(R.id.tv_info, color)
                .setTextColor(R.id.tv_date, color)
                .setText(R.id.tv_info, traces.getAcceptStation())
                .setText(R.id.tv_date, traces.getAcceptTime());
    }
}
