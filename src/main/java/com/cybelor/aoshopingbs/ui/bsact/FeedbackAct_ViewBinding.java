/*
 * Looks up FeedbackAct's two edit fields and its submit label by id in a source view, the window's
 * decor view by default, and writes them into the activity's fields. findRequiredViewAsType fails
 * when a view is missing or of another type, and unbind nulls the fields again.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class FeedbackAct_ViewBinding implements Unbinder {
  private FeedbackAct target;

  public FeedbackAct_ViewBinding(FeedbackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAct_ViewBinding(FeedbackAct target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", ClearEditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", ClearEditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackAct target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.et_detail = null;
    target.tv_submit = null;
  }
}
