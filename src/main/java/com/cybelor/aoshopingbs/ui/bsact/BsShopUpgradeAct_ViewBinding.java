/*
 * Looks up each of the upgrade screen's fourteen views by id under source and stores it in the
 * matching BsShopUpgradeAct field; source is the window's decor view when only the activity is
 * given. unbind nulls all fourteen fields once. No listeners are attached here, since the activity
 * calls setOnClickListener on the pay and protocol views itself in initView.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class BsShopUpgradeAct_ViewBinding implements Unbinder {
  private BsShopUpgradeAct target;

  public BsShopUpgradeAct_ViewBinding(BsShopUpgradeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BsShopUpgradeAct_ViewBinding(BsShopUpgradeAct target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so the layout must keep all fourteen ids.
    target.tv_certification_state = Utils.findRequiredViewAsType(source, R.id.tv_certification_state, "field 'tv_certification_state'", TextView.class);
    target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
    target.tv_hyzh = Utils.findRequiredViewAsType(source, R.id.tv_hyzh, "field 'tv_hyzh'", TextView.class);
    target.tv_fwq = Utils.findRequiredViewAsType(source, R.id.tv_fwq, "field 'tv_fwq'", TextView.class);
    target.tv_fwfy = Utils.findRequiredViewAsType(source, R.id.tv_fwfy, "field 'tv_fwfy'", TextView.class);
    target.tv_dplx = Utils.findRequiredViewAsType(source, R.id.tv_dplx, "field 'tv_dplx'", TextView.class);
    target.tv_ktyxq = Utils.findRequiredViewAsType(source, R.id.tv_ktyxq, "field 'tv_ktyxq'", TextView.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.tv_pay_amout = Utils.findRequiredViewAsType(source, R.id.tv_pay_amout, "field 'tv_pay_amout'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvWhf = Utils.findRequiredViewAsType(source, R.id.tv_whf, "field 'tvWhf'", TextView.class);
    target.llWhf = Utils.findRequiredViewAsType(source, R.id.ll_whf, "field 'llWhf'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BsShopUpgradeAct target = this.target;
    // Clearing target first makes a second unbind throw. The activity must not touch these fields
    // after unbind, as they are then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_certification_state = null;
    target.tv_yxq = null;
    target.tv_hyzh = null;
    target.tv_fwq = null;
    target.tv_fwfy = null;
    target.tv_dplx = null;
    target.tv_ktyxq = null;
    target.cb_protocol = null;
    target.tv_pay_amout = null;
    target.tv_pay = null;
    target.tvProtocol = null;
    target.tvWhf = null;
    target.llWhf = null;
    target.tvTotalNum = null;
  }
}
