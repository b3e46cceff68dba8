/*
 * Sets FcMessageAct's ptr and rv fields from views found by id, searching the window's decor view
 * unless another root is given. findRequiredViewAsType fails if a view is missing or has another
 * type. unbind sets both fields to null.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class FcMessageAct_ViewBinding implements Unbinder {
  private FcMessageAct target;

  public FcMessageAct_ViewBinding(FcMessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FcMessageAct_ViewBinding(FcMessageAct target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FcMessageAct target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.rv = null;
  }
}
