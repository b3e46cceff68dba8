/*
 * Connects RegistSuccessAct's five TextView fields to views in its layout and clears them again on
 * unbind. ButterKnife.bind(activity) reaches the two-argument constructor with the window's decor
 * view as the search root. Each lookup is required, so a missing id or a view of another type
 * throws with the field name in the message.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class RegistSuccessAct_ViewBinding implements Unbinder {
  private RegistSuccessAct target;

  public RegistSuccessAct_ViewBinding(RegistSuccessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistSuccessAct_ViewBinding(RegistSuccessAct target, View source) {
    this.target = target;

    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
    target.tv_identify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tv_identify'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistSuccessAct target = this.target;
    // unbind works once: the target reference is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_pwd = null;
    target.tv_identify = null;
    target.tv_phone = null;
    target.tv_net = null;
  }
}
