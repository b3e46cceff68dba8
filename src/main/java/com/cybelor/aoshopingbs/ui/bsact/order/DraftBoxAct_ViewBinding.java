/*
 * Finds DraftBoxAct's list and pull-to-refresh views in the given root, or in the window decor
 * view, and assigns them to the activity's fields; unbind clears both and throws if it is called
 * twice.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class DraftBoxAct_ViewBinding implements Unbinder {
  private DraftBoxAct target;

  public DraftBoxAct_ViewBinding(DraftBoxAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftBoxAct_ViewBinding(DraftBoxAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
  }

  @Override
  public void unbind() {
    DraftBoxAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptr = null;
  }
}
