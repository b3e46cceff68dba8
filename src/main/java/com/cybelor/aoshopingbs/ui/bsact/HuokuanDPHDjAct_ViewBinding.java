/*
 * Looks up the views of a HuokuanDPHDjAct by id under a root view and stores them in the
 * activity's fields, then sends clicks on the recharge and withdraw views to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set. unbind reverses the work: it clears the fields and
 * detaches both click listeners, and a second call throws.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class HuokuanDPHDjAct_ViewBinding implements Unbinder {
  private HuokuanDPHDjAct target;

  /**
   * Kept only so unbind can detach this view's click listener; tvWithdrawView plays the same role
   * for the withdraw view.
   */
  private View tvRechargeView;

  private View tvWithdrawView;

  @UiThread
  public HuokuanDPHDjAct_ViewBinding(HuokuanDPHDjAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuokuanDPHDjAct_ViewBinding(final HuokuanDPHDjAct target, View source) {
    this.target = target;

    View view;
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_dphdj = Utils.findRequiredViewAsType(source, R.id.tv_dphdj, "field 'tv_dphdj'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tvRechargeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onViewClicked'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokuanDPHDjAct target = this.target;
    // target is read and then cleared before anything else, so any repeat call fails at this
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount = null;
    target.tv_dphdj = null;
    target.ptr = null;
    target.rv = null;
    target.tv_recharge = null;
    target.tv_withdraw = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
