/*
 * Fills and clears FcShopFragment's twelve ButterKnife-bound text views: the eight clickable
 * entries and the four number views. The constructor looks each one up by id in the inflated
 * layout. unbind nulls them all and can run only once per binding.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class FcShopFragment_ViewBinding implements Unbinder {
  private FcShopFragment target;

  /**
   * Every lookup is required, so binding fails as soon as any id is missing or is not a TextView.
   * The remaining fields are then left unset.
   */
  public FcShopFragment_ViewBinding(FcShopFragment target, View source) {
    this.target = target;

    target.tv_zssp = Utils.findRequiredViewAsType(source, R.id.tv_zssp, "field 'tv_zssp'", TextView.class);
    target.tv_ysqxj = Utils.findRequiredViewAsType(source, R.id.tv_ysqxj, "field 'tv_ysqxj'", TextView.class);
    target.tv_spfl = Utils.findRequiredViewAsType(source, R.id.tv_spfl, "field 'tv_spfl'", TextView.class);
    target.tv_zdpgl = Utils.findRequiredViewAsType(source, R.id.tv_zdpgl, "field 'tv_zdpgl'", TextView.class);
    target.tv_zskh = Utils.findRequiredViewAsType(source, R.id.tv_zskh, "field 'tv_zskh'", TextView.class);
    target.tv_tgzx = Utils.findRequiredViewAsType(source, R.id.tv_tgzx, "field 'tv_tgzx'", TextView.class);
    target.tv_yhqsz = Utils.findRequiredViewAsType(source, R.id.tv_yhqsz, "field 'tv_yhqsz'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    // These four number views are the ones initData writes after the home-data request returns.
    target.tv_jrkh_num = Utils.findRequiredViewAsType(source, R.id.tv_jrkh_num, "field 'tv_jrkh_num'", TextView.class);
    target.tv_ddsl_num = Utils.findRequiredViewAsType(source, R.id.tv_ddsl_num, "field 'tv_ddsl_num'", TextView.class);
    target.tv_cje_num = Utils.findRequiredViewAsType(source, R.id.tv_cje_num, "field 'tv_cje_num'", TextView.class);
    target.tv_tcb_num = Utils.findRequiredViewAsType(source, R.id.tv_tcb_num, "field 'tv_tcb_num'", TextView.class);
  }

  @Override
  public void unbind() {
    FcShopFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any click handler or network callback that still touches these fields would
    // see null.
    target.tv_zssp = null;
    target.tv_ysqxj = null;
    target.tv_spfl = null;
    target.tv_zdpgl = null;
    target.tv_zskh = null;
    target.tv_tgzx = null;
    target.tv_yhqsz = null;
    target.tv_help = null;
    target.tv_jrkh_num = null;
    target.tv_ddsl_num = null;
    target.tv_cje_num = null;
    target.tv_tcb_num = null;
  }
}
