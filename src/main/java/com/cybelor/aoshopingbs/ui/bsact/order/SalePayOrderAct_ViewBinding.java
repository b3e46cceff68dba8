/*
 * Connects SalePayOrderAct's view fields to the views in its layout and routes taps on the confirm
 * button and the two help icons to onViewClicked. The constructor looks up every id in the source
 * view, failing when a required view is missing or of the wrong type, and keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls the activity's fields
 * and this binding's references, and a second call throws.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class SalePayOrderAct_ViewBinding implements Unbinder {
  private SalePayOrderAct target;

  private View tvOkView;
  private View tvWenhao1View;
  private View tvWenhao2View;

  public SalePayOrderAct_ViewBinding(SalePayOrderAct target) {
    // Searches from the window's decor view so that any view in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public SalePayOrderAct_ViewBinding(final SalePayOrderAct target, View source) {
    this.target = target;

    View view;
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rbJrz = Utils.findRequiredViewAsType(source, R.id.rb_jrz, "field 'rbJrz'", RadioButton.class);
    target.rbRzbdy = Utils.findRequiredViewAsType(source, R.id.rb_rzbdy, "field 'rbRzbdy'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener filters rapid repeated taps before passing the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenhao1, "field 'tvWenhao1' and method 'onViewClicked'");
    target.tvWenhao1 = Utils.castView(view, R.id.tv_wenhao1, "field 'tvWenhao1'", TextView.class);
    tvWenhao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenhao2, "field 'tvWenhao2' and method 'onViewClicked'");
    target.tvWenhao2 = Utils.castView(view, R.id.tv_wenhao2, "field 'tvWenhao2'", TextView.class);
    tvWenhao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalePayOrderAct target = this.target;
    // A null target means unbind has already run, and the binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.tvUsername = null;
    target.tvAmount = null;
    target.rbJrz = null;
    target.rbRzbdy = null;
    target.radioGroup = null;
    target.tvOk = null;
    target.tvWenhao1 = null;
    target.tvWenhao2 = null;

    // Removing the listeners keeps these views from holding a reference back to the activity after
    // unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvWenhao1View.setOnClickListener(null);
    tvWenhao1View = null;
    tvWenhao2View.setOnClickListener(null);
    tvWenhao2View = null;
  }
}
