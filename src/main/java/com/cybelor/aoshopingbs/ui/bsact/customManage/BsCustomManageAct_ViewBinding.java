/*
 * Connects BsCustomManageAct's annotated fields to views from a root view and wires the two
 * clickable views to onViewClicked. The constructor looks up each required view by id and assigns
 * it to the activity field. The select-goods label and the menu icon get debounced click listeners
 * that call the activity. unbind clears those fields and listeners and can run only once.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.view.View;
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
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;

public class BsCustomManageAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private BsCustomManageAct target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View tvSelectGoodsView;

  private View ivCaidanView;

  public BsCustomManageAct_ViewBinding(BsCustomManageAct target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BsCustomManageAct_ViewBinding(final BsCustomManageAct target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has the wrong type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_goods, "field 'tvSelectGoods' and method 'onViewClicked'");
    target.tvSelectGoods = Utils.castView(view, R.id.tv_select_goods, "field 'tvSelectGoods'", TextView.class);
    tvSelectGoodsView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_caidan, "field 'ivCaidan' and method 'onViewClicked'");
    target.ivCaidan = Utils.castView(view, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    ivCaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slideBar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  public void unbind() {
    BsCustomManageAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.ptr = null;
    target.rv = null;
    target.tvSelectGoods = null;
    target.ivCaidan = null;
    target.slideBar = null;

    // Detaches the click listeners so the views stop calling back into the activity.
    tvSelectGoodsView.setOnClickListener(null);
    tvSelectGoodsView = null;
    ivCaidanView.setOnClickListener(null);
    ivCaidanView = null;
  }
}
