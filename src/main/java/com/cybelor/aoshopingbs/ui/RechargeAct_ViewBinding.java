/*
 * Connects RechargeAct's three view fields and routes taps on tv_recharge to onViewClicked through
 * a DebouncingOnClickListener, which ignores repeat clicks for a short moment after one is
 * handled. The clicked view is also kept in its own field so that unbind can detach the listener.
 * unbind nulls all the fields, and a second unbind call throws IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class RechargeAct_ViewBinding implements Unbinder {
  private RechargeAct target;

  /**
   * Kept separately because unbind has to remove the click listener after the target's own fields
   * are cleared.
   */
  private View tvRechargeView;

  public RechargeAct_ViewBinding(RechargeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAct_ViewBinding(final RechargeAct target, View source) {
    this.target = target;

    View view;
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", ClearEditText.class);
    // A single lookup serves both the tvRecharge field and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawAmount = null;
    target.etAmount = null;
    target.tvRecharge = null;

    // Detaching the listener stops the view from calling into the activity after unbind.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
