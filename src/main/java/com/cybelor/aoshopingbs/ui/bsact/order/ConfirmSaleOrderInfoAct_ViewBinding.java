/*
 * Binds ConfirmSaleOrderInfoAct's edit fields, amount and order labels and list to its layout, and
 * routes clicks on tv_fhbj and tv_qfk to onViewClicked. Each lookup is by id under source, and
 * only those two views get listeners; unbind nulls every field, detaches both listeners and throws
 * IllegalStateException if called a second time.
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

public class ConfirmSaleOrderInfoAct_ViewBinding implements Unbinder {
  private ConfirmSaleOrderInfoAct target;

  /**
   * Held so unbind can remove the listener after the target's fields are nulled.
   */
  private View tvQfkView;

  private View tvFhbjView;

  public ConfirmSaleOrderInfoAct_ViewBinding(ConfirmSaleOrderInfoAct target) {
    // Falls back to the activity window's decor view as the search root, which holds the views
    // only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSaleOrderInfoAct_ViewBinding(final ConfirmSaleOrderInfoAct target, View source) {
    this.target = target;

    View view;
    // The EditTexts and labels get no listener here; they are only assigned to the target's
    // fields.
    target.etOrderaddr = Utils.findRequiredViewAsType(source, R.id.et_orderaddr, "field 'etOrderaddr'", EditText.class);
    target.etOrdercontact = Utils.findRequiredViewAsType(source, R.id.et_ordercontact, "field 'etOrdercontact'", EditText.class);
    target.etPayType = Utils.findRequiredViewAsType(source, R.id.et_payType, "field 'etPayType'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fhbj, "field 'tvFhbj' and method 'onViewClicked'");
    target.tvFhbj = Utils.castView(view, R.id.tv_fhbj, "field 'tvFhbj'", TextView.class);
    tvFhbjView = view;
    // Both clickable views follow one pattern: a rapid second tap is ignored, and the clicked view
    // is passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qfk, "field 'tvQfk' and method 'onViewClicked'");
    target.tvQfk = Utils.castView(view, R.id.tv_qfk, "field 'tvQfk'", TextView.class);
    tvQfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.tvSfamount = Utils.findRequiredViewAsType(source, R.id.tv_sfamount, "field 'tvSfamount'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmSaleOrderInfoAct target = this.target;
    // A null target means unbind already ran; this guard turns a repeat call into a clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrderaddr = null;
    target.etOrdercontact = null;
    target.etPayType = null;
    target.etUsername = null;
    target.etRemark = null;
    target.tvFhbj = null;
    target.tvQfk = null;
    target.tvTotalamount = null;
    target.tvSfamount = null;
    target.tvOrderno = null;
    target.tvOrdertime = null;
    target.recyclerView = null;

    // Listeners are detached in a different order than they were set; the order carries no
    // meaning, as each view is handled on its own.
    tvQfkView.setOnClickListener(null);
    tvQfkView = null;

    tvFhbjView.setOnClickListener(null);
    tvFhbjView = null;
  }
}
