/*
 * Wires the coupon screen's views into an AddCouponAct and routes taps back to it. The constructor
 * looks up each view by id under source, which is the window's decor view when only the activity
 * is given, and stores it in the activity's matching field. For the tvSelectGoods, tvStarttime,
 * tvEndTime and tvOk views it also keeps its own reference and attaches a debounced listener that
 * calls target.onViewClicked. unbind undoes this once: it nulls the activity's fields and detaches
 * those four listeners.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class AddCouponAct_ViewBinding implements Unbinder {
  private AddCouponAct target;

  private View tvSelectGoodsView;

  private View tvStarttimeView;

  private View tvEndTimeView;

  private View tvOkView;

  public AddCouponAct_ViewBinding(AddCouponAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCouponAct_ViewBinding(final AddCouponAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view is not a ClearEditText, so a layout change fails here at bind
    // time rather than later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_goods, "field 'tvSelectGoods' and method 'onViewClicked'");
    target.tvSelectGoods = Utils.castView(view, R.id.tv_select_goods, "field 'tvSelectGoods'", TextView.class);
    tvSelectGoodsView = view;
    // All four clickable views share target.onViewClicked, and each passes it the tapped view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTj = Utils.findRequiredViewAsType(source, R.id.et_tj, "field 'etTj'", ClearEditText.class);
    target.etMiane = Utils.findRequiredViewAsType(source, R.id.et_miane, "field 'etMiane'", ClearEditText.class);
    target.etZhangshu = Utils.findRequiredViewAsType(source, R.id.et_zhangshu, "field 'etZhangshu'", ClearEditText.class);
    target.etLqsl = Utils.findRequiredViewAsType(source, R.id.et_lqsl, "field 'etLqsl'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime' and method 'onViewClicked'");
    target.tvStarttime = Utils.castView(view, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    tvStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCouponAct target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSelectGoods = null;
    target.etTj = null;
    target.etMiane = null;
    target.etZhangshu = null;
    target.etLqsl = null;
    target.tvStarttime = null;
    target.tvEndTime = null;
    target.tvOk = null;

    // The listeners capture target, so they are removed through the kept view references;
    // otherwise the views would still reach the activity.
    tvSelectGoodsView.setOnClickListener(null);
    tvSelectGoodsView = null;
    tvStarttimeView.setOnClickListener(null);
    tvStarttimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
