/*
 * Connects HandleRefundAct's annotated fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view id under source and stores it in the
 * matching field of target. The two decision buttons also get listeners that forward to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class HandleRefundAct_ViewBinding implements Unbinder {
  private HandleRefundAct target;

  private View sjbhClickView;

  private View tyshClickView;

  /**
   * With no explicit source, the lookup runs over the whole window's decor view.
   */
  public HandleRefundAct_ViewBinding(HandleRefundAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandleRefundAct_ViewBinding(final HandleRefundAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundSkdw = Utils.findRequiredViewAsType(source, R.id.tv_refund_skdw, "field 'tvRefundSkdw'", TextView.class);
    target.tvRefundSkzh = Utils.findRequiredViewAsType(source, R.id.tv_refund_skzh, "field 'tvRefundSkzh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sjbh, "field 'tvSjbh' and method 'onViewClicked'");
    target.tvSjbh = Utils.castView(view, R.id.tv_sjbh, "field 'tvSjbh'", TextView.class);
    // Kept so unbind can detach this listener later.
    sjbhClickView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // send the decision twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tysh, "field 'tvTysh' and method 'onViewClicked'");
    target.tvTysh = Utils.castView(view, R.id.tv_tysh, "field 'tvTysh'", TextView.class);
    tyshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    HandleRefundAct target = this.target;
    // A second call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundType = null;
    target.tvRefundReason = null;
    target.tvRefundAmount = null;
    target.tvRefundSkdw = null;
    target.tvRefundSkzh = null;
    target.tvSjbh = null;
    target.tvTysh = null;
    target.gvImages = null;
    target.etContent = null;

    // Listeners are removed so the views no longer call into the released activity.
    sjbhClickView.setOnClickListener(null);
    sjbhClickView = null;
    tyshClickView.setOnClickListener(null);
    tyshClickView = null;
  }
}
