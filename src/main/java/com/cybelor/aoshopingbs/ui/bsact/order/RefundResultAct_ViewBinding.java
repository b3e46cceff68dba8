/*
 * Binds the refund-details screen's views into a RefundResultAct and routes the confirm button to
 * its onViewClicked. The constructor assigns each required view to the matching activity field;
 * unbind nulls those fields and detaches the confirm listener. Each instance serves one
 * bind/unbind cycle.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class RefundResultAct_ViewBinding implements Unbinder {
  private RefundResultAct target;

  /**
   * Kept so unbind can remove the confirm button's listener after the activity's field is cleared.
   */
  private View tvOkView;

  @UiThread
  public RefundResultAct_ViewBinding(RefundResultAct target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundResultAct_ViewBinding(final RefundResultAct target, View source) {
    this.target = target;

    View view;
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundSkdw = Utils.findRequiredViewAsType(source, R.id.tv_refund_skdw, "field 'tvRefundSkdw'", TextView.class);
    target.tvRefundSkzh = Utils.findRequiredViewAsType(source, R.id.tv_refund_skzh, "field 'tvRefundSkzh'", TextView.class);
    // Fetched as a plain View first because the same object gets the listener and is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeat taps, which helps against sending the refund
    // request twice; it calls the no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHandleContent = Utils.findRequiredViewAsType(source, R.id.tv_handle_content, "field 'tvHandleContent'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultAct target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundType = null;
    target.tvRefundReason = null;
    target.tvRefundAmount = null;
    target.tvRefundSkdw = null;
    target.tvRefundSkzh = null;
    target.tvOk = null;
    target.tvHandleContent = null;
    target.etAmount = null;
    target.llAmount = null;

    // Removing the listener drops its reference to the activity so the view no longer keeps it
    // alive.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
