/*
 * Looks up each of the coupon screen's views by id and casts it to the field's type. The radio
 * group, both tab buttons, the pull-to-refresh layout and the list are assigned straight into the
 * activity's fields, and unbind clears them again.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class CouponManageAct_ViewBinding implements Unbinder {
  private CouponManageAct target;

  public CouponManageAct_ViewBinding(CouponManageAct target) {
    // The window's decor view is the root for every lookup, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public CouponManageAct_ViewBinding(CouponManageAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or has the wrong view type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_lqz = Utils.findRequiredViewAsType(source, R.id.rb_lqz, "field 'rb_lqz'", RadioButton.class);
    target.rb_ysx = Utils.findRequiredViewAsType(source, R.id.rb_ysx, "field 'rb_ysx'", RadioButton.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponManageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call hits the
    // IllegalStateException check.
    this.target = null;

    target.radioGroup = null;
    target.rb_lqz = null;
    target.rb_ysx = null;
    target.ptr = null;
    target.rv = null;
  }
}
