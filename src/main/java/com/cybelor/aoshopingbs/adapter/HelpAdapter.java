/*
 * Binds a list of HelpBean entries to RecyclerView rows inflated from item_help, showing only each
 * entry's title.
 */
package com.cybelor.aoshopingbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.protocol.HelpBean;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public HelpAdapter(List<HelpBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        // Runs for each bound row, so a reused holder has its old title overwritten here.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
