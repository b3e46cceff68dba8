/*
 * Binds DeliverAct's views from a layout root and wires the carrier and confirm views to
 * onViewClicked, then undoes all of it in unbind. The two clickable views are kept in fields so
 * unbind can detach their listeners after clearing the target's view fields.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class DeliverAct_ViewBinding implements Unbinder {
  private DeliverAct target;

  private View tvSelectwlgsView;

  private View tvOkView;

  public DeliverAct_ViewBinding(DeliverAct target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in DeliverAct.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DeliverAct_ViewBinding(final DeliverAct target, View source) {
    this.target = target;

    target.tv_shaddr = Utils.findRequiredViewAsType(source, R.id.tv_shaddr, "field 'tv_shaddr'", TextView.class);
    target.tvShuser = Utils.findRequiredViewAsType(source, R.id.tv_shuser, "field 'tvShuser'", TextView.class);
    target.tvShphone = Utils.findRequiredViewAsType(source, R.id.tv_shphone, "field 'tvShphone'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_selectwlgs, "field 'tvSelectwlgs' and method 'onViewClicked'");
    target.tvSelectwlgs = Utils.castView(view, R.id.tv_selectwlgs, "field 'tvSelectwlgs'", TextView.class);
    tvSelectwlgsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on tv_ok sends one deliver
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llWlgs = Utils.findRequiredViewAsType(source, R.id.ll_wlgs, "field 'llWlgs'", LinearLayout.class);
    target.llKdlw = Utils.findRequiredViewAsType(source, R.id.ll_kdlw, "field 'llKdlw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbKdwl = Utils.findRequiredViewAsType(source, R.id.rb_kdwl, "field 'rbKdwl'", RadioButton.class);
    target.rbQkfw = Utils.findRequiredViewAsType(source, R.id.rb_qkfw, "field 'rbQkfw'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DeliverAct target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shaddr = null;
    target.tvShuser = null;
    target.tvShphone = null;
    target.tvSelectwlgs = null;
    target.llWlgs = null;
    target.llKdlw = null;
    target.tvOk = null;
    target.rbKdwl = null;
    target.rbQkfw = null;
    target.radioGroup = null;

    // Listeners are removed so these views no longer hold a reference back to the activity through
    // target.
    tvSelectwlgsView.setOnClickListener(null);
    tvSelectwlgsView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
