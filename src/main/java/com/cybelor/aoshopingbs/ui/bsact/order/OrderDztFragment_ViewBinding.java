/*
 * Connects OrderDztFragment's eleven view fields to views found by id under the given root, and
 * sends clicks on tv_cancle and tv_ok to the fragment's onViewClicked. Those two views are also
 * kept here so unbind can detach their listeners. unbind clears the fragment's fields and
 * listeners, and throws IllegalStateException if called a second time.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class OrderDztFragment_ViewBinding implements Unbinder {
  private OrderDztFragment target;

  private View tvCancleView;

  private View tvOkView;

  /**
   * Takes the root explicitly, and the fragment passes its inflated layout, so every id below must
   * exist in that layout or findRequiredView throws.
   */
  public OrderDztFragment_ViewBinding(final OrderDztFragment target, View source) {
    this.target = target;

    View view;
    target.etThm = Utils.findRequiredViewAsType(source, R.id.et_thm, "field 'etThm'", EditText.class);
    // tv_cancle and tv_ok are fetched as plain views first, so the same object can be cast into
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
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
    // The display-only views are found and cast in one step, with no reference kept beyond the
    // fragment's own fields.
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrderaddr = Utils.findRequiredViewAsType(source, R.id.tv_orderaddr, "field 'tvOrderaddr'", TextView.class);
    target.tvOrdercontact = Utils.findRequiredViewAsType(source, R.id.tv_ordercontact, "field 'tvOrdercontact'", TextView.class);
    target.tvPickCode = Utils.findRequiredViewAsType(source, R.id.tv_pickCode, "field 'tvPickCode'", TextView.class);
    target.llOrderinfo = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo, "field 'llOrderinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; that null marks the
    // bindings as cleared for any later call.
    OrderDztFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etThm = null;
    target.tvCancle = null;
    target.tvOk = null;
    target.tvOrderno = null;
    target.tvOrderamount = null;
    target.tvOrdertime = null;
    target.tvOrdernum = null;
    target.tvOrderaddr = null;
    target.tvOrdercontact = null;
    target.tvPickCode = null;
    target.llOrderinfo = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
