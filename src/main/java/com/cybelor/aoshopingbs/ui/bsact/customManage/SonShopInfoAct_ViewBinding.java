/*
 * Connects each view field of SonShopInfoAct to the view with the matching id under a source view,
 * and later clears those fields. The one-argument constructor uses the activity window's decor
 * view as the source. unbind nulls every field and refuses a second call.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class SonShopInfoAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SonShopInfoAct target;

  public SonShopInfoAct_ViewBinding(SonShopInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SonShopInfoAct_ViewBinding(SonShopInfoAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all eleven views.
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvShopid = Utils.findRequiredViewAsType(source, R.id.tv_shopid, "field 'tvShopid'", TextView.class);
    target.tvShopfzr = Utils.findRequiredViewAsType(source, R.id.tv_shopfzr, "field 'tvShopfzr'", TextView.class);
    target.tvShopcontact = Utils.findRequiredViewAsType(source, R.id.tv_shopcontact, "field 'tvShopcontact'", TextView.class);
    target.tvShopaddr = Utils.findRequiredViewAsType(source, R.id.tv_shopaddr, "field 'tvShopaddr'", TextView.class);
    target.ivShoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'ivShoplogo'", ImageView.class);
    target.tvShopzzcode = Utils.findRequiredViewAsType(source, R.id.tv_shopzzcode, "field 'tvShopzzcode'", TextView.class);
    target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llAddXkz = Utils.findRequiredViewAsType(source, R.id.ll_add_xkz, "field 'llAddXkz'", LinearLayout.class);
    target.llXkz = Utils.findRequiredViewAsType(source, R.id.ll_xkz, "field 'llXkz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SonShopInfoAct target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvShopname = null;
    target.tvShopid = null;
    target.tvShopfzr = null;
    target.tvShopcontact = null;
    target.tvShopaddr = null;
    target.ivShoplogo = null;
    target.tvShopzzcode = null;
    target.ivYyzz = null;
    target.webview = null;
    target.llAddXkz = null;
    target.llXkz = null;
  }
}
