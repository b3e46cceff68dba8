/*
 * Connects PwdSetAct's twelve annotated view fields to their views. The constructor finds each
 * view by id in a root view and assigns it to the activity, and unbind sets them all back to null.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class PwdSetAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. When it is null, this binding has already been cleared.
   */
  private PwdSetAct target;

  public PwdSetAct_ViewBinding(PwdSetAct target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PwdSetAct_ViewBinding(PwdSetAct target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. The quoted field name is used in that error message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_loginpwd = Utils.findRequiredViewAsType(source, R.id.rb_loginpwd, "field 'rb_loginpwd'", RadioButton.class);
    target.ll_origin = Utils.findRequiredViewAsType(source, R.id.ll_origin, "field 'll_origin'", LinearLayout.class);
    target.tv_origin_title = Utils.findRequiredViewAsType(source, R.id.tv_origin_title, "field 'tv_origin_title'", TextView.class);
    target.et_origin_pwd = Utils.findRequiredViewAsType(source, R.id.et_origin_pwd, "field 'et_origin_pwd'", ClearEditText.class);
    target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tv_pwd_title'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditText.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", ClearEditText.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.tv_forgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdSetAct target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.radioGroup = null;
    target.rb_loginpwd = null;
    target.ll_origin = null;
    target.tv_origin_title = null;
    target.et_origin_pwd = null;
    target.tv_pwd_title = null;
    target.et_pwd = null;
    target.tv_confirm_title = null;
    target.et_confirm_pwd = null;
    target.tv_toast = null;
    target.tv_forgetpwd = null;
    target.tv_login_account = null;
  }
}
