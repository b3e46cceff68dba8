/*
 * Fills HelpContentAct's title TextView and its WebView by id from the source view, with the decor
 * view as the default, and fails if either is missing or of the wrong type; unbind clears both
 * fields.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class HelpContentAct_ViewBinding implements Unbinder {
  private HelpContentAct target;

  public HelpContentAct_ViewBinding(HelpContentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpContentAct_ViewBinding(HelpContentAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpContentAct target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
  }
}
