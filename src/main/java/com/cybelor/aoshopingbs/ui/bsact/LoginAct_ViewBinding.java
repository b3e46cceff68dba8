/*
 * Connects the views of a LoginAct to its six annotated fields and later clears them. The
 * constructors look each view up by id under a root view, which defaults to the window's decor
 * view, and unbind nulls every field once.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * Uses the window's decor view, so the activity's content must already be set.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", ClearEditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_forgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_pwd = null;
    target.spinner = null;
    target.tv_ok = null;
    target.tv_regist = null;
    target.tv_forgetpwd = null;
  }
}
