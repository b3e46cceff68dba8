/*
 * Connects HasPickUpAct's seven text fields to the views in its layout, and nulls them again in
 * unbind. There are no click listeners here, so unbind only clears fields and may be called just
 * once.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class HasPickUpAct_ViewBinding implements Unbinder {
  private HasPickUpAct target;

  public HasPickUpAct_ViewBinding(HasPickUpAct target) {
    // With no explicit source, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HasPickUpAct_ViewBinding(HasPickUpAct target, View source) {
    this.target = target;

    // Each required lookup fails with the field's name when the id is absent or the view is not a
    // TextView.
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrderamount = Utils.findRequiredViewAsType(source, R.id.tv_orderamount, "field 'tvOrderamount'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrderaddr = Utils.findRequiredViewAsType(source, R.id.tv_orderaddr, "field 'tvOrderaddr'", TextView.class);
    target.tvOrdercontact = Utils.findRequiredViewAsType(source, R.id.tv_ordercontact, "field 'tvOrdercontact'", TextView.class);
    target.tvPickCode = Utils.findRequiredViewAsType(source, R.id.tv_pickCode, "field 'tvPickCode'", TextView.class);
  }

  @Override
  public void unbind() {
    HasPickUpAct target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.tvOrderamount = null;
    target.tvOrdertime = null;
    target.tvOrdernum = null;
    target.tvOrderaddr = null;
    target.tvOrdercontact = null;
    target.tvPickCode = null;
  }
}
