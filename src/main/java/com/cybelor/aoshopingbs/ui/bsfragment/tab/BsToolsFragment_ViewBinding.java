/*
 * Fills and clears BsToolsFragment's two ButterKnife-bound text views. The constructor looks each
 * view up in the inflated layout. unbind nulls both fields and can run only once.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class BsToolsFragment_ViewBinding implements Unbinder {
  private BsToolsFragment target;

  public BsToolsFragment_ViewBinding(BsToolsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if source lacks the id or the view is not a
    // TextView.
    target.tv_tgzx = Utils.findRequiredViewAsType(source, R.id.tv_tgzx, "field 'tv_tgzx'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
  }

  @Override
  public void unbind() {
    BsToolsFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tgzx = null;
    target.tv_help = null;
  }
}
