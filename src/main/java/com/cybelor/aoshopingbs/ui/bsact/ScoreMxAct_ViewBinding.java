/*
 * Connects ScoreMxAct's four TextViews, its MyPtrLayout and its RecyclerView to views in the
 * layout, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the search root. Every lookup is required, so a missing id or a view of another
 * type throws, naming the field. unbind drops the target and nulls every field; a second call
 * throws.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class ScoreMxAct_ViewBinding implements Unbinder {
  private ScoreMxAct target;

  public ScoreMxAct_ViewBinding(ScoreMxAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreMxAct_ViewBinding(ScoreMxAct target, View source) {
    this.target = target;

    target.tv_sum_score = Utils.findRequiredViewAsType(source, R.id.tv_sum_score, "field 'tv_sum_score'", TextView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_today_score = Utils.findRequiredViewAsType(source, R.id.tv_today_score, "field 'tv_today_score'", TextView.class);
    target.tv_dhtgb = Utils.findRequiredViewAsType(source, R.id.tv_dhtgb, "field 'tv_dhtgb'", TextView.class);
    // The view with id ptr must be a MyPtrLayout, because the type is checked during the lookup.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreMxAct target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum_score = null;
    target.tv_select_time = null;
    target.tv_today_score = null;
    target.tv_dhtgb = null;
    target.ptr = null;
    target.rv = null;
  }
}
