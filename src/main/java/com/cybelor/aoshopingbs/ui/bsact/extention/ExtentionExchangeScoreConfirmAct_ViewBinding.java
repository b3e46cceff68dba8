/*
 * Assigns ExtentionExchangeScoreConfirmAct's five view fields, including the tv_rmb amount label,
 * from its layout and nulls them in unbind. It sets no listeners. unbind can run only once,
 * because it clears target first and throws on a second call.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ExtentionExchangeScoreConfirmAct_ViewBinding implements Unbinder {
  private ExtentionExchangeScoreConfirmAct target;

  /**
   * Uses the decor view as the search root, so the content view must be set before binding.
   */
  public ExtentionExchangeScoreConfirmAct_ViewBinding(ExtentionExchangeScoreConfirmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtentionExchangeScoreConfirmAct_ViewBinding(ExtentionExchangeScoreConfirmAct target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView.
    target.tv_sum_score = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tv_sum_score'", TextView.class);
    target.tv_kdh = Utils.findRequiredViewAsType(source, R.id.tv_kdh, "field 'tv_kdh'", TextView.class);
    target.tv_dhb = Utils.findRequiredViewAsType(source, R.id.tv_dhb, "field 'tv_dhb'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtentionExchangeScoreConfirmAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum_score = null;
    target.tv_kdh = null;
    target.tv_dhb = null;
    target.tv_rmb = null;
    target.tv_submit = null;
  }
}
