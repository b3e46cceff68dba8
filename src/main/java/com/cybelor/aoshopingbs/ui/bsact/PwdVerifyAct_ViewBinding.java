/*
 * Connects PwdVerifyAct's five annotated view fields to their views by id in a root view, and
 * unbind sets them all back to null.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class PwdVerifyAct_ViewBinding implements Unbinder {
  private PwdVerifyAct target;

  public PwdVerifyAct_ViewBinding(PwdVerifyAct target) {
    // With no root given, the activity window's decor view is searched, so setContentView must run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PwdVerifyAct_ViewBinding(PwdVerifyAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, naming the field from
    // the quoted string.
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_verifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'et_verifycode'", ClearEditText.class);
    target.tv_getVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tv_getVerify'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdVerifyAct target = this.target;
    // A second unbind throws because target is already null; the reference is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toast = null;
    target.tv_phone = null;
    target.et_verifycode = null;
    target.tv_getVerify = null;
    target.tv_submit = null;
  }
}
