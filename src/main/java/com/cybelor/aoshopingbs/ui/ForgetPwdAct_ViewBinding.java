/*
 * Connects ForgetPwdAct's etPwd and etConfirmPwd fields to the et_pwd and et_confirm_pwd views,
 * typed as ClearEditText. unbind nulls both fields, and a second unbind call throws
 * IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class ForgetPwdAct_ViewBinding implements Unbinder {
  private ForgetPwdAct target;

  public ForgetPwdAct_ViewBinding(ForgetPwdAct target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdAct_ViewBinding(ForgetPwdAct target, View source) {
    this.target = target;

    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etConfirmPwd = null;
  }
}
