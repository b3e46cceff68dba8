/*
 * Attaches FCMessageInfoAct's title text, web view and time text by view ID. It looks under the
 * window decor view unless another root is passed, and unbind clears the three fields again.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class FCMessageInfoAct_ViewBinding implements Unbinder {
  private FCMessageInfoAct target;

  public FCMessageInfoAct_ViewBinding(FCMessageInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FCMessageInfoAct_ViewBinding(FCMessageInfoAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FCMessageInfoAct target = this.target;
    // Guards against unbinding twice: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
    target.tvTime = null;
  }
}
