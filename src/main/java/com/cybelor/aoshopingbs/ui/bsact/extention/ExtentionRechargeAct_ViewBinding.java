/*
 * Binds ExtentionRechargeAct's amount field and submit button, and routes submit clicks to
 * onViewClicked. It does this through ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until a reset it posts to the main thread has run. The submit view is kept in
 * tvSubmitView so unbind can remove its listener after the target's fields are cleared.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ExtentionRechargeAct_ViewBinding implements Unbinder {
  private ExtentionRechargeAct target;

  private View tvSubmitView;

  public ExtentionRechargeAct_ViewBinding(ExtentionRechargeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtentionRechargeAct_ViewBinding(final ExtentionRechargeAct target, View source) {
    this.target = target;

    target.etRmb = Utils.findRequiredViewAsType(source, R.id.et_rmb, "field 'etRmb'", EditText.class);
    View view;
    // Looked up once without a type so the same view can be cast into tvSubmit and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExtentionRechargeAct target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRmb = null;
    target.tvSubmit = null;

    // Removing the listener stops a later click from calling onViewClicked on the released
    // activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
