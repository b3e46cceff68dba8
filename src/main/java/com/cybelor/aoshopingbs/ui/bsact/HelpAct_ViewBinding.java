/*
 * Looks up HelpAct's tab strip and ViewPager by id in the source view, the window's decor view
 * when only the activity is given, and writes them into its fields; unbind nulls those fields and
 * the stored target.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.PagerSlidingTabStrip;

public class HelpAct_ViewBinding implements Unbinder {
  private HelpAct target;

  public HelpAct_ViewBinding(HelpAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpAct_ViewBinding(HelpAct target, View source) {
    this.target = target;

    target.pageSlideTabStrip = Utils.findRequiredViewAsType(source, R.id.pageSlideTabStrip, "field 'pageSlideTabStrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HelpAct target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageSlideTabStrip = null;
    target.viewpager = null;
  }
}
