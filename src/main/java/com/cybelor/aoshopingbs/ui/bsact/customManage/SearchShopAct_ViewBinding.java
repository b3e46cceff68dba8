/*
 * Wires up SearchShopAct's views and clicks. Each of the six fields is looked up by id and cast to
 * its declared type, and the back, search and clear-history views also get a click listener that
 * forwards to onViewClicked. Those three views are held in their own fields so unbind can detach
 * the listeners after nulling the activity's fields. unbind throws IllegalStateException if it is
 * called a second time.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchShopAct_ViewBinding implements Unbinder {
    private SearchShopAct target;

    /**
     * Kept only so unbind can remove the click listener set below.
     */
    private View ivBackView;
    private View tvSearchView;
    private View tvClearSearchRecordView;

    public SearchShopAct_ViewBinding(SearchShopAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchShopAct_ViewBinding(final SearchShopAct target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method and appears in the
        // error if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener suppresses a rapid repeat click, so a double tap on
        // back or search runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etSearch, tvNoHistoryData and tflHistoryData have no click binding, so they are only
        // found and cast.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_search_record, "field 'tvClearSearchRecord' and method 'onViewClicked'");
        target.tvClearSearchRecord = Utils.castView(view, R.id.tv_clear_search_record, "field 'tvClearSearchRecord'", TextView.class);
        tvClearSearchRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNoHistoryData = Utils.findRequiredViewAsType(source, R.id.tv_no_history_data, "field 'tvNoHistoryData'", TextView.class);
        target.tflHistoryData = Utils.findRequiredViewAsType(source, R.id.tfl_history_data, "field 'tflHistoryData'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        SearchShopAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.tvClearSearchRecord = null;
        target.tvNoHistoryData = null;
        target.tflHistoryData = null;

        // Detaching the listeners stops these views from calling back into an activity whose
        // bindings are gone.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvClearSearchRecordView.setOnClickListener(null);
        tvClearSearchRecordView = null;
    }
}
