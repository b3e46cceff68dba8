/*
 * Binds the search screen's views onto a SearchGoodsAct and sends clicks on the back, search and
 * clear-history views to the activity's one onViewClicked handler, which tells them apart by the
 * view passed in. The constructor finds each view by ID under the given root, casts it and writes
 * it into the activity field. It also keeps its own references to the three clickable views, so
 * that unbind can detach their listeners later. unbind may run only once, because the first call
 * clears target and a second call throws.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchGoodsAct_ViewBinding implements Unbinder {
  private SearchGoodsAct target;

  private View ivBackView;

  private View tvSearchView;

  private View tvClearSearchRecordView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs, or the lookups fail.
   */
  public SearchGoodsAct_ViewBinding(SearchGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsAct_ViewBinding(final SearchGoodsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // clears the listener.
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
    // The edit text is bound with no click method, so no separate view reference is kept for it
    // and unbind only nulls the field.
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
    SearchGoodsAct target = this.target;
    // target doubles as the "still bound" flag: it is non-null from construction until the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvClearSearchRecord = null;
    target.tvNoHistoryData = null;
    target.tflHistoryData = null;

    // Clears each listener before dropping the reference, so the views no longer point back to the
    // unbound activity through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearSearchRecordView.setOnClickListener(null);
    tvClearSearchRecordView = null;
  }
}
