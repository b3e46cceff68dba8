/*
 * Shows notice rows with the notice title as the content line and its creation time.
 */
package com.cybelor.aoshopingbs.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.NoticeItem;
import com.cybelor.aoshopingbs.util.DateUtil;

import java.util.List;

/**
 * 通知适配器
 */
public class BsNoticeAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {

    public BsNoticeAdapter(List<NoticeItem> data) {
        super(R.layout.item_notice,data );

    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeItem item) {
        ImageView iv_hasread = (ImageView) helper.getView(R.id.iv_hasread);
        helper.setText(R.id.tv_content, item.getTitle());
        // getCreateTime is treated as a timestamp and turned into display text by DateUtil; the
        // format comes from that helper.
        helper.setText(R.id.tv_time, DateUtil.getDateStrFromTimeStamp(item.getCreateTime()));
    }





}
