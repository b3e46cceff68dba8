/*
 * Assigns ExtentionExchangeScoreAct's five view fields from its layout and nulls them again in
 * unbind. No listeners are set here, because the activity attaches its own submit handler. unbind
 * can run once per binding, since it clears target first and throws when it finds it already null.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ExtentionExchangeScoreAct_ViewBinding implements Unbinder {
  private ExtentionExchangeScoreAct target;

  /**
   * Searches the window's decor view, so setContentView must have run before this.
   */
  public ExtentionExchangeScoreAct_ViewBinding(ExtentionExchangeScoreAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtentionExchangeScoreAct_ViewBinding(ExtentionExchangeScoreAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or belongs to a view of another class.
    target.tv_sum_score = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tv_sum_score'", TextView.class);
    target.tv_kdh = Utils.findRequiredViewAsType(source, R.id.tv_kdh, "field 'tv_kdh'", TextView.class);
    target.tv_dhb = Utils.findRequiredViewAsType(source, R.id.tv_dhb, "field 'tv_dhb'", TextView.class);
    target.et_rmb = Utils.findRequiredViewAsType(source, R.id.et_rmb, "field 'et_rmb'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtentionExchangeScoreAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum_score = null;
    target.tv_kdh = null;
    target.tv_dhb = null;
    target.et_rmb = null;
    target.tv_submit = null;
  }
}
