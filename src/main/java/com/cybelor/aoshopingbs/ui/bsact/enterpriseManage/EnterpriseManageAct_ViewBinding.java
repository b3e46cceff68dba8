/*
 * Wires EnterpriseManageAct's view fields to the views in its layout, sends clicks on the menu
 * icon and the search text to the activity's onViewClicked, and undoes all of this in unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. The two clickable views are also kept in private fields, so
 * unbind can still remove their listeners after the activity's fields are nulled. Each binding can
 * be unbound once, because unbind clears target first and throws if it is already null.
 */
package com.cybelor.aoshopingbs.ui.bsact.enterpriseManage;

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
import com.cybelor.aoshopingbs.view.ClearEditText;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

/**
 * Holds the activity being bound until unbind clears it, and unbind uses a null value here to
 * detect a second call.
 */
public class EnterpriseManageAct_ViewBinding implements Unbinder {
  private EnterpriseManageAct target;

  /**
   * The menu icon as found, kept apart from the activity's typed field so its listener can be
   * removed in unbind.
   */
  private View ivCaidanClickable;

  private View tvSearchClickable;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public EnterpriseManageAct_ViewBinding(EnterpriseManageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseManageAct_ViewBinding(final EnterpriseManageAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class, and the string names the field in that error.
    target.sortRv = Utils.findRequiredViewAsType(source, R.id.sortRv, "field 'sortRv'", RecyclerView.class);
    target.sortPtr = Utils.findRequiredViewAsType(source, R.id.sortPtr, "field 'sortPtr'", MyPtrLayout.class);
    target.rbSjxs = Utils.findRequiredViewAsType(source, R.id.rb_sjxs, "field 'rbSjxs'", RadioButton.class);
    target.rbZtxs = Utils.findRequiredViewAsType(source, R.id.rb_ztxs, "field 'rbZtxs'", RadioButton.class);
    target.rbQzxj = Utils.findRequiredViewAsType(source, R.id.rb_qzxj, "field 'rbQzxj'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    // Found untyped first so the same View can get both the cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_caidan, "field 'ivCaidan' and method 'onViewClicked'");
    target.ivCaidan = Utils.castView(view, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    ivCaidanClickable = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, and the activity tells them apart by the view
        // passed as p0.
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseManageAct target = this.target;
    // A repeated unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortRv = null;
    target.sortPtr = null;
    target.rbSjxs = null;
    target.rbZtxs = null;
    target.rbQzxj = null;
    target.radioGroup = null;
    target.rv = null;
    target.ptr = null;
    target.ivCaidan = null;
    target.etSearch = null;
    target.tvSearch = null;

    // Listeners are removed through the stored views because the activity's own fields are already
    // null at this point.
    ivCaidanClickable.setOnClickListener(null);
    ivCaidanClickable = null;
    tvSearchClickable.setOnClickListener(null);
    tvSearchClickable = null;
  }
}
