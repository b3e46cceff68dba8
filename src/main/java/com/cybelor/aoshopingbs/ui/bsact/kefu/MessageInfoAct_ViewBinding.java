/*
 * Sets MessageInfoAct's three text views from views found by id, searching the decor view unless a
 * root is passed, and fails if any view is missing or has another type. unbind sets them to null
 * and clears target, so a second call throws IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class MessageInfoAct_ViewBinding implements Unbinder {
  private MessageInfoAct target;

  public MessageInfoAct_ViewBinding(MessageInfoAct target) {
    // This form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MessageInfoAct_ViewBinding(MessageInfoAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.content = null;
    target.tvTime = null;
  }
}
