/*
 * Connects WithDrawAct's annotated fields to the views in its layout and sends clicks on three of
 * them to onViewClicked. The constructor looks up each required view, casts it and stores it on
 * the activity. unbind() clears those fields and detaches the listeners, and it can run only once.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class WithDrawAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private WithDrawAct target;

  /**
   * Click views are kept so unbind() can remove their listeners after the activity's fields are
   * cleared.
   */
  private View tvToBindCardView;
  private View rlBankSelectView;
  private View tvWithdrawView;

  public WithDrawAct_ViewBinding(WithDrawAct target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawAct_ViewBinding(final WithDrawAct target, View source) {
    this.target = target;

    View view;
    // A missing view throws an exception whose message includes this description of the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_tobind_card, "field 'tvTobindCard' and method 'onViewClicked'");
    target.tvTobindCard = Utils.castView(view, R.id.tv_tobind_card, "field 'tvTobindCard'", TextView.class);
    tvToBindCardView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // withdraw triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to LinearLayout in one step; a wrong type throws instead of
    // assigning.
    target.llEmptyBank = Utils.findRequiredViewAsType(source, R.id.ll_empty_bank, "field 'llEmptyBank'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_select, "field 'rlBankSelect' and method 'onViewClicked'");
    target.rlBankSelect = Utils.castView(view, R.id.rl_bank_select, "field 'rlBankSelect'", RelativeLayout.class);
    rlBankSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHasBank = Utils.findRequiredViewAsType(source, R.id.ll_has_bank, "field 'llHasBank'", LinearLayout.class);
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    WithDrawAct target = this.target;
    // A second call throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTobindCard = null;
    target.llEmptyBank = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.rlBankSelect = null;
    target.tvWithdrawAmount = null;
    target.tvWithdraw = null;
    target.llHasBank = null;
    target.etWithdrawAmount = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click handlers.
    tvToBindCardView.setOnClickListener(null);
    tvToBindCardView = null;
    rlBankSelectView.setOnClickListener(null);
    rlBankSelectView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
