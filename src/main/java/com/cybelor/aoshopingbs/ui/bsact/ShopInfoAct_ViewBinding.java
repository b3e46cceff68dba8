/*
 * Looks up the eight views that ShopInfoAct declares with @BindView under the given root and
 * assigns them to its fields; unbind nulls those fields again. No listeners are bound here, so
 * unbind only clears references. A second unbind throws IllegalStateException, because the first
 * call clears target.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class ShopInfoAct_ViewBinding implements Unbinder {
  private ShopInfoAct target;

  /**
   * Searches the decor view, which only holds these IDs after setContentView; ShopInfoAct binds
   * right after setting its layout.
   */
  public ShopInfoAct_ViewBinding(ShopInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopInfoAct_ViewBinding(ShopInfoAct target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these IDs, or with the wrong view type,
    // fails at binding time instead of leaving a null field.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
    target.tv_dplx = Utils.findRequiredViewAsType(source, R.id.tv_dplx, "field 'tv_dplx'", TextView.class);
    target.tv_zylm = Utils.findRequiredViewAsType(source, R.id.tv_zylm, "field 'tv_zylm'", TextView.class);
    target.tv_dpbh = Utils.findRequiredViewAsType(source, R.id.tv_dpbh, "field 'tv_dpbh'", TextView.class);
    target.webveiw = Utils.findRequiredViewAsType(source, R.id.webveiw, "field 'webveiw'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_name = null;
    target.tv_renzheng = null;
    target.tv_yxq = null;
    target.tv_dplx = null;
    target.tv_zylm = null;
    target.tv_dpbh = null;
    target.webveiw = null;
  }
}
