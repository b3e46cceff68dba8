/*
 * Shows message rows with content and time, and marks each one unread or read through a dot icon
 * and a label chosen from the item's read flag.
 */
package com.cybelor.aoshopingbs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.BsFcMessageItem;

import java.util.List;

/**
 * 消息列表适配器
 */
public class BsFcMessageAdapter extends BaseQuickAdapter<BsFcMessageItem, BaseViewHolder> {

    public BsFcMessageAdapter(List<BsFcMessageItem> data) {
        super(R.layout.item_fc_message, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BsFcMessageItem item) {
        ImageView iv_read_status = (ImageView) helper.getView(R.id.iv_read_status);
        TextView tv_read_title = (TextView) helper.getView(R.id.tv_read_title);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Read flag 0 shows the dot with the label 未读 (unread), and 1 hides the dot and shows 已读
        // (read). The two checks are separate, so for any other value neither view is touched and
        // a recycled row keeps its previous look.
        if (item.getRead() == 0) {
            iv_read_status.setVisibility(View.VISIBLE);
            tv_read_title.setText("未读");
        }
        if (item.getRead() == 1) {
            iv_read_status.setVisibility(View.GONE);
            tv_read_title.setText("已读");
        }

    }

}
