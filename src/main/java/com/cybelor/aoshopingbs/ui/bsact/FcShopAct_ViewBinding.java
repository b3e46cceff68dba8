/*
 * Binds FcShopAct's RecyclerView and SlideBar from the decor view or from a given root, and each
 * lookup requires a view of the expected type. unbind releases them and may be called only once.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;

public class FcShopAct_ViewBinding implements Unbinder {
  private FcShopAct target;

  public FcShopAct_ViewBinding(FcShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FcShopAct_ViewBinding(FcShopAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  public void unbind() {
    FcShopAct target = this.target;
    // A repeated unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slideBar = null;
  }
}
