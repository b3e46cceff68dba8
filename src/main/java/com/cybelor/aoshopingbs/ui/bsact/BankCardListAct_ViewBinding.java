/*
 * Looks up the add-card row and the card list by id under source, which is the window's decor view
 * by default, and stores them in the BankCardListAct's fields. unbind nulls both once and throws
 * if called again. No click listeners are attached here; the activity sets its own.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class BankCardListAct_ViewBinding implements Unbinder {
  private BankCardListAct target;

  public BankCardListAct_ViewBinding(BankCardListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListAct_ViewBinding(BankCardListAct target, View source) {
    this.target = target;

    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankCardListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add = null;
    target.recyclerView = null;
  }
}
