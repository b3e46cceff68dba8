/*
 * Binds and releases the ExchangeScoreConfirmAct text views. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root. Each lookup
 * by ID must find a TextView. unbind detaches the activity and nulls those same five fields.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ExchangeScoreConfirmAct_ViewBinding implements Unbinder {
  private ExchangeScoreConfirmAct target;

  public ExchangeScoreConfirmAct_ViewBinding(ExchangeScoreConfirmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeScoreConfirmAct_ViewBinding(ExchangeScoreConfirmAct target, View source) {
    this.target = target;

    target.tv_sum_score = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tv_sum_score'", TextView.class);
    target.tv_kdh = Utils.findRequiredViewAsType(source, R.id.tv_kdh, "field 'tv_kdh'", TextView.class);
    target.tv_dhb = Utils.findRequiredViewAsType(source, R.id.tv_dhb, "field 'tv_dhb'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeScoreConfirmAct target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum_score = null;
    target.tv_kdh = null;
    target.tv_dhb = null;
    target.tv_rmb = null;
    target.tv_submit = null;
  }
}
