/*
 * Finds each of the activity's eight annotated views in a root view and assigns it to the matching
 * field, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class HuokuanWithDrawAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HuokuanWithDrawAct target;

  public HuokuanWithDrawAct_ViewBinding(HuokuanWithDrawAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuokuanWithDrawAct_ViewBinding(HuokuanWithDrawAct target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or of another type.
    target.ll_dkze = Utils.findRequiredViewAsType(source, R.id.ll_dkze, "field 'll_dkze'", LinearLayout.class);
    target.tv_dkje = Utils.findRequiredViewAsType(source, R.id.tv_dkje, "field 'tv_dkje'", TextView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_search_sr = Utils.findRequiredViewAsType(source, R.id.tv_search_sr, "field 'tv_search_sr'", TextView.class);
    target.tv_search_zc = Utils.findRequiredViewAsType(source, R.id.tv_search_zc, "field 'tv_search_zc'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
  }

  @Override
  public void unbind() {
    HuokuanWithDrawAct target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding its views.
    target.ll_dkze = null;
    target.tv_dkje = null;
    target.tv_select_time = null;
    target.tv_search_sr = null;
    target.tv_search_zc = null;
    target.ptr = null;
    target.rv = null;
    target.tv_withdraw = null;
  }
}
