/*
 * Attaches BsGoodsManageAct's fields to the views of its layout and sends clicks on the back, scan
 * and add icons to its onViewClicked. The two-argument constructor looks every view up by id under
 * source; Utils throws, naming the field in the quoted text, when a view is missing or of the
 * wrong type. unbind undoes this once: it nulls the activity's fields and detaches the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class BsGoodsManageAct_ViewBinding implements Unbinder {
  private BsGoodsManageAct target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after the target is cleared.
   */
  private View ivBackView;

  private View ivScanView;

  private View ivAddView;

  public BsGoodsManageAct_ViewBinding(BsGoodsManageAct target) {
    // Without an explicit root, lookups run from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BsGoodsManageAct_ViewBinding(final BsGoodsManageAct target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    // The description text appears in the error if this view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores any further click that arrives before the next frame after one is
    // handled, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three icons share this handler and pass the clicked view, so onViewClicked must tell
        // them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_csz = Utils.findRequiredViewAsType(source, R.id.rb_csz, "field 'rb_csz'", RadioButton.class);
    target.rb_fenlei = Utils.findRequiredViewAsType(source, R.id.rb_fenlei, "field 'rb_fenlei'", RadioButton.class);
    target.rb_yxj = Utils.findRequiredViewAsType(source, R.id.rb_yxj, "field 'rb_yxj'", RadioButton.class);
    target.tvGgfl = Utils.findRequiredViewAsType(source, R.id.tv_ggfl, "field 'tvGgfl'", TextView.class);
    target.tvSjsp = Utils.findRequiredViewAsType(source, R.id.tv_sjsp, "field 'tvSjsp'", TextView.class);
    target.tvXjsp = Utils.findRequiredViewAsType(source, R.id.tv_xjsp, "field 'tvXjsp'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.sort_recyclerView = Utils.findRequiredViewAsType(source, R.id.sort_recyclerView, "field 'sort_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BsGoodsManageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above instead of nulling again.
    this.target = null;

    target.rv = null;
    target.ptr = null;
    target.ivBack = null;
    target.ivScan = null;
    target.ivAdd = null;
    target.radioGroup = null;
    target.rb_csz = null;
    target.rb_fenlei = null;
    target.rb_yxj = null;
    target.tvGgfl = null;
    target.tvSjsp = null;
    target.tvXjsp = null;
    target.cbAll = null;
    target.sort_recyclerView = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    ivScanView.setOnClickListener(null);
    ivScanView = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
