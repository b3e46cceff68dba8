/*
 * Finds the six views of QxshAct by id inside a root view and stores them in its fields, failing
 * when a view is missing or has the wrong type; unbind sets those fields back to null.
 */
package com.cybelor.aoshopingbs.ui.bsact.kefu;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class QxshAct_ViewBinding implements Unbinder {
  private QxshAct target;

  public QxshAct_ViewBinding(QxshAct target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QxshAct_ViewBinding(QxshAct target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_wsh = Utils.findRequiredViewAsType(source, R.id.rb_wsh, "field 'rb_wsh'", RadioButton.class);
    target.rb_shtg = Utils.findRequiredViewAsType(source, R.id.rb_shtg, "field 'rb_shtg'", RadioButton.class);
    target.rb_shbtg = Utils.findRequiredViewAsType(source, R.id.rb_shbtg, "field 'rb_shbtg'", RadioButton.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QxshAct target = this.target;
    // Unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb_wsh = null;
    target.rb_shtg = null;
    target.rb_shbtg = null;
    target.ptr = null;
    target.rv = null;
  }
}
