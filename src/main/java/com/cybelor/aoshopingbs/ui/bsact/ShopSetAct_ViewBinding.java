/*
 * Assigns the seven settings views that ShopSetAct declares with @BindView by looking them up
 * under the given root. unbind nulls those fields again. Click listeners are not bound here,
 * because ShopSetAct registers itself as their listener in initView. unbind may run only once; the
 * first call clears target, so the second throws.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ShopSetAct_ViewBinding implements Unbinder {
  private ShopSetAct target;

  /**
   * Uses the decor view as root, so the activity's layout must already be set.
   */
  public ShopSetAct_ViewBinding(ShopSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and type-checked, so a missing ID or a mismatched view class fails
   * here rather than later in initView.
   */
  public ShopSetAct_ViewBinding(ShopSetAct target, View source) {
    this.target = target;

    target.tv_pwd_set = Utils.findRequiredViewAsType(source, R.id.tv_pwd_set, "field 'tv_pwd_set'", TextView.class);
    target.tv_aboutus = Utils.findRequiredViewAsType(source, R.id.tv_aboutus, "field 'tv_aboutus'", TextView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.tv_clearcache = Utils.findRequiredViewAsType(source, R.id.tv_clearcache, "field 'tv_clearcache'", TextView.class);
    target.rl_checkver = Utils.findRequiredViewAsType(source, R.id.rl_checkver, "field 'rl_checkver'", RelativeLayout.class);
    target.tv_current_ver = Utils.findRequiredViewAsType(source, R.id.tv_current_ver, "field 'tv_current_ver'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopSetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pwd_set = null;
    target.tv_aboutus = null;
    target.tv_feedback = null;
    target.tv_clearcache = null;
    target.rl_checkver = null;
    target.tv_current_ver = null;
    target.tv_logout = null;
  }
}
