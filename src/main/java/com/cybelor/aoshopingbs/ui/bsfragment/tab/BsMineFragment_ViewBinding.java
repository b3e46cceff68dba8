/*
 * Assigns the thirteen views that BsMineFragment declares with @BindView, each found by id under
 * the inflated root, and clears them in unbind. Binding happens once, in the constructor. unbind
 * drops the fragment reference before nulling the fields, so a second call throws instead of
 * repeating.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class BsMineFragment_ViewBinding implements Unbinder {
  private BsMineFragment target;

  public BsMineFragment_ViewBinding(BsMineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the error names the field from its quoted text.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
    target.rl_zhzj = Utils.findRequiredViewAsType(source, R.id.rl_zhzj, "field 'rl_zhzj'", RelativeLayout.class);
    target.rl_jfgl = Utils.findRequiredViewAsType(source, R.id.rl_jfgl, "field 'rl_jfgl'", RelativeLayout.class);
    target.rl_ptkf = Utils.findRequiredViewAsType(source, R.id.rl_ptkf, "field 'rl_ptkf'", RelativeLayout.class);
    target.rl_dpsz = Utils.findRequiredViewAsType(source, R.id.rl_dpsz, "field 'rl_dpsz'", RelativeLayout.class);
    target.rl_qhzdp = Utils.findRequiredViewAsType(source, R.id.rl_qhzdp, "field 'rl_qhzdp'", RelativeLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // From here on the Java field names differ from the ids: ll_shop_info goes to llShopInfo,
    // tv_dpsz to tvDpsz and iv_arrow_right to ivArrowRight, and the error text uses the field
    // name.
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    target.tvDpsz = Utils.findRequiredViewAsType(source, R.id.tv_dpsz, "field 'tvDpsz'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    BsMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old views.
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_renzheng = null;
    target.tv_yxq = null;
    target.rl_zhzj = null;
    target.rl_jfgl = null;
    target.rl_ptkf = null;
    target.rl_dpsz = null;
    target.rl_qhzdp = null;
    target.iv_qrcode = null;
    target.llShopInfo = null;
    target.tvDpsz = null;
    target.ivArrowRight = null;
  }
}
