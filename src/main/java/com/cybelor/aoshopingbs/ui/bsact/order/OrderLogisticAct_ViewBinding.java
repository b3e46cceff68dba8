/*
 * Binds the order-logistics screen's views into an OrderLogisticAct and wires two of them to its
 * click handler. The constructor looks up each required view by id and assigns it to the
 * activity's field; unbind later clears those fields and both click listeners. Each instance
 * serves one bind/unbind cycle.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class OrderLogisticAct_ViewBinding implements Unbinder {
  private OrderLogisticAct target;

  /**
   * Kept so unbind can detach the copy button's listener after the activity's own field is nulled.
   */
  private View tvCopyNoView;

  private View tvKefuView;

  @UiThread
  public OrderLogisticAct_ViewBinding(OrderLogisticAct target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticAct_ViewBinding(final OrderLogisticAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvKuaidiname = Utils.findRequiredViewAsType(source, R.id.tv_kuaidiname, "field 'tvKuaidiname'", TextView.class);
    target.tvKuaidinameMore = Utils.findRequiredViewAsType(source, R.id.tv_kuaidiname_more, "field 'tvKuaidinameMore'", TextView.class);
    target.tvKuaidino = Utils.findRequiredViewAsType(source, R.id.tv_kuaidino, "field 'tvKuaidino'", TextView.class);
    // The view is looked up and cast in two steps because the raw View is also needed to attach
    // the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy_no, "field 'tvCopyNo' and method 'onViewClicked'");
    target.tvCopyNo = Utils.castView(view, R.id.tv_copy_no, "field 'tvCopyNo'", TextView.class);
    tvCopyNoView = view;
    // Both the copy and customer-service buttons call the same onViewClicked(View), so the
    // activity must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticAct target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvKuaidiname = null;
    target.tvKuaidinameMore = null;
    target.tvKuaidino = null;
    target.tvCopyNo = null;
    target.tvKefu = null;
    target.tvOrderno = null;
    target.tvAddress = null;

    // The listeners are removed here because they capture the activity and would otherwise keep it
    // reachable from the views.
    tvCopyNoView.setOnClickListener(null);
    tvCopyNoView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
  }
}
