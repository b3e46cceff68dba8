/*
 * Looks up the activity's list and SlideBar by id in a view tree and assigns them, failing with
 * the field name when a view is missing or of the wrong type. unbind clears both fields and may
 * run only once. The one-argument constructor searches the window's decor view.
 */
package com.cybelor.aoshopingbs.ui.bsact.sonShopManage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;

public class BsSonShopListAct_ViewBinding implements Unbinder {
  private BsSonShopListAct target;

  public BsSonShopListAct_ViewBinding(BsSonShopListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BsSonShopListAct_ViewBinding(BsSonShopListAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  public void unbind() {
    BsSonShopListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slideBar = null;
  }
}
