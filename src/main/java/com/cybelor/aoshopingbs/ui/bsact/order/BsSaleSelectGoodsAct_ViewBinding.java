/*
 * Binds the three views of BsSaleSelectGoodsAct by id into its fields, failing at once if any view
 * is missing or of the wrong type. unbind clears those fields.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class BsSaleSelectGoodsAct_ViewBinding implements Unbinder {
  private BsSaleSelectGoodsAct target;

  public BsSaleSelectGoodsAct_ViewBinding(BsSaleSelectGoodsAct target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public BsSaleSelectGoodsAct_ViewBinding(BsSaleSelectGoodsAct target, View source) {
    this.target = target;

    target.sort_recyclerView = Utils.findRequiredViewAsType(source, R.id.sort_recyclerView, "field 'sort_recyclerView'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BsSaleSelectGoodsAct target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sort_recyclerView = null;
    target.ptr = null;
    target.rv = null;
  }
}
