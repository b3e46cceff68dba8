/*
 * Binds CswshAct's ptr and rv fields to views found by id and fails if either is missing. unbind
 * nulls both fields and can succeed only once.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class CswshAct_ViewBinding implements Unbinder {
  private CswshAct target;

  @UiThread
  public CswshAct_ViewBinding(CswshAct target) {
    // Searches from the window's decor view, so setContentView must run before binding, as
    // CswshAct.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CswshAct_ViewBinding(CswshAct target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CswshAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.rv = null;
  }
}
