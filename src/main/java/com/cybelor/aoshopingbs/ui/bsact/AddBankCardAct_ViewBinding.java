/*
 * Connects AddBankCardAct's eight view fields to views in a layout and releases them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument one looks up each id under the given root and requires a view of the stated type,
 * and unbind sets every field back to null.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class AddBankCardAct_ViewBinding implements Unbinder {
  private AddBankCardAct target;

  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardAct_ViewBinding(AddBankCardAct target, View source) {
    this.target = target;

    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'et_verifycode'", EditText.class);
    target.tv_cardtype = Utils.findRequiredViewAsType(source, R.id.tv_cardtype, "field 'tv_cardtype'", TextView.class);
    target.tv_getVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tv_getVerify'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBankCardAct target = this.target;
    // A second call finds target already null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_idcard = null;
    target.et_cardno = null;
    target.et_phone = null;
    target.et_verifycode = null;
    target.tv_cardtype = null;
    target.tv_getVerify = null;
    target.tv_submit = null;
  }
}
