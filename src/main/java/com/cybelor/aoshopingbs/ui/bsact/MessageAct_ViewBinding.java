/*
 * Looks up the list and pull-to-refresh views of a MessageAct by id and assigns them to its
 * fields. unbind clears both once and throws if called again.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  public MessageAct_ViewBinding(MessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a missing id or a wrong view type fails at bind time rather than
   * later.
   */
  public MessageAct_ViewBinding(MessageAct target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
  }

  @Override
  public void unbind() {
    MessageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptr = null;
  }
}
