/*
 * Looks up nine views of a HuokuanMxAct by id under a root view and stores them straight into the
 * activity's fields, with no click handling. The one-argument constructor takes the window's decor
 * view as that root. unbind sets every field back to null and throws if the bindings were already
 * cleared.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class HuokuanMxAct_ViewBinding implements Unbinder {
  private HuokuanMxAct target;

  @UiThread
  public HuokuanMxAct_ViewBinding(HuokuanMxAct target) {
    // The activity's content view must already be set, because the ids are looked up under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuokuanMxAct_ViewBinding(HuokuanMxAct target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type, so a layout mismatch shows up here rather than later.
    target.ll_dkze = Utils.findRequiredViewAsType(source, R.id.ll_dkze, "field 'll_dkze'", LinearLayout.class);
    target.tv_dkje = Utils.findRequiredViewAsType(source, R.id.tv_dkje, "field 'tv_dkje'", TextView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_search_sr = Utils.findRequiredViewAsType(source, R.id.tv_search_sr, "field 'tv_search_sr'", TextView.class);
    target.tv_search_zc = Utils.findRequiredViewAsType(source, R.id.tv_search_zc, "field 'tv_search_zc'", TextView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_zsr = Utils.findRequiredViewAsType(source, R.id.tv_zsr, "field 'tv_zsr'", TextView.class);
    target.tv_zzc = Utils.findRequiredViewAsType(source, R.id.tv_zzc, "field 'tv_zzc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokuanMxAct target = this.target;
    // target is taken and cleared before the fields are nulled, so a second call is rejected at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dkze = null;
    target.tv_dkje = null;
    target.tv_select_time = null;
    target.tv_search_sr = null;
    target.tv_search_zc = null;
    target.ptr = null;
    target.rv = null;
    target.tv_zsr = null;
    target.tv_zzc = null;
  }
}
