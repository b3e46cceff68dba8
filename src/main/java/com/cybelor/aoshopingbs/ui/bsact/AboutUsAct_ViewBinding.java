/*
 * Binds AboutUsAct's six view fields by id and clears them again. The one-argument constructor
 * searches the activity's decor view. Each lookup is required, so a missing id or a view of the
 * wrong type throws with the field name in the message. unbind nulls every field and fails if
 * called a second time.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.NoScrollWebView;

public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  public AboutUsAct_ViewBinding(AboutUsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsAct_ViewBinding(AboutUsAct target, View source) {
    this.target = target;

    target.tv_whyas = Utils.findRequiredViewAsType(source, R.id.tv_whyas, "field 'tv_whyas'", NoScrollWebView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", NoScrollWebView.class);
    target.tv_yssm = Utils.findRequiredViewAsType(source, R.id.tv_yssm, "field 'tv_yssm'", TextView.class);
    target.tv_xkxy = Utils.findRequiredViewAsType(source, R.id.tv_xkxy, "field 'tv_xkxy'", TextView.class);
    target.tv_fwtk = Utils.findRequiredViewAsType(source, R.id.tv_fwtk, "field 'tv_fwtk'", TextView.class);
    target.tv_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference marks the bound state, so clearing it first makes any repeat unbind
    // throw at the check above.
    this.target = null;

    target.tv_whyas = null;
    target.tv_intro = null;
    target.tv_yssm = null;
    target.tv_xkxy = null;
    target.tv_fwtk = null;
    target.tv_service_phone = null;
  }
}
