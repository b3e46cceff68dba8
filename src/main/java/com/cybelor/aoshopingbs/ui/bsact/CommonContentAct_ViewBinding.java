/*
 * Looks up the activity's WebView by id and assigns it; unbind drops the reference.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class CommonContentAct_ViewBinding implements Unbinder {
  private CommonContentAct target;

  public CommonContentAct_ViewBinding(CommonContentAct target) {
    // Uses the window's decor view as the root for the lookup, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonContentAct_ViewBinding(CommonContentAct target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonContentAct target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
