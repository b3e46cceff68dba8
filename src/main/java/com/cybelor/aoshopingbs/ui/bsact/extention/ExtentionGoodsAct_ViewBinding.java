/*
 * Connects ExtentionGoodsAct's three view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind can be
 * called only once: a second call throws because target is already null.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class ExtentionGoodsAct_ViewBinding implements Unbinder {
  private ExtentionGoodsAct target;

  public ExtentionGoodsAct_ViewBinding(ExtentionGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtentionGoodsAct_ViewBinding(ExtentionGoodsAct target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtentionGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptr = null;
    target.tvRemainderAmount = null;
  }
}
