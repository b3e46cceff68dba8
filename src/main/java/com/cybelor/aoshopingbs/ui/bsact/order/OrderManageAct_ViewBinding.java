/*
 * Binds the order-management screen's tab strip and ViewPager into an OrderManageAct and clears
 * them again on unbind. Neither view has a click listener, so unbind only nulls fields.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;

public class OrderManageAct_ViewBinding implements Unbinder {
  private OrderManageAct target;

  @UiThread
  public OrderManageAct_ViewBinding(OrderManageAct target) {
    // Searches from the window's decor view, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageAct_ViewBinding(OrderManageAct target, View source) {
    this.target = target;

    target.pageSlideTabStrip = Utils.findRequiredViewAsType(source, R.id.pageSlideTabStrip, "field 'pageSlideTabStrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageAct target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageSlideTabStrip = null;
    target.viewpager = null;
  }
}
