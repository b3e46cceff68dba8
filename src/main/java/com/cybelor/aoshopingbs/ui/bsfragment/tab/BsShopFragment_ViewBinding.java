/*
 * Links `BsShopFragment`'s annotated fields to views in a given layout and routes clicks on six
 * views to its `onViewClicked`. The constructor does all lookups and listener setup. `unbind`
 * undoes them and may run only once per instance.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;
import com.youth.banner.Banner;

public class BsShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`. That null marks the bindings as cleared.
   */
  private BsShopFragment target;

  /**
   * Kept so `unbind` can remove the click listeners it set on these views.
   */
  private View tvDfkView;
  private View tvDfhView;
  private View tvDqsView;
  private View tvDztView;
  private View tvDpjView;
  private View tvShView;

  public BsShopFragment_ViewBinding(BsShopFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another view type.
    target.tv_create_xsd = Utils.findRequiredViewAsType(source, R.id.tv_create_xsd, "field 'tv_create_xsd'", TextView.class);
    target.tv_dfk_num = Utils.findRequiredViewAsType(source, R.id.tv_dfk_num, "field 'tv_dfk_num'", TextView.class);
    target.tv_dfh_num = Utils.findRequiredViewAsType(source, R.id.tv_dfh_num, "field 'tv_dfh_num'", TextView.class);
    target.tv_dqs_num = Utils.findRequiredViewAsType(source, R.id.tv_dqs_num, "field 'tv_dqs_num'", TextView.class);
    target.tv_dzt_num = Utils.findRequiredViewAsType(source, R.id.tv_dzt_num, "field 'tv_dzt_num'", TextView.class);
    target.tv_dpj_num = Utils.findRequiredViewAsType(source, R.id.tv_dpj_num, "field 'tv_dpj_num'", TextView.class);
    target.tv_sh_num = Utils.findRequiredViewAsType(source, R.id.tv_sh_num, "field 'tv_sh_num'", TextView.class);
    target.tv_csz = Utils.findRequiredViewAsType(source, R.id.tv_csz, "field 'tv_csz'", TextView.class);
    target.tv_yxj = Utils.findRequiredViewAsType(source, R.id.tv_yxj, "field 'tv_yxj'", TextView.class);
    target.tv_spfl = Utils.findRequiredViewAsType(source, R.id.tv_spfl, "field 'tv_spfl'", TextView.class);
    target.tv_zdpgl = Utils.findRequiredViewAsType(source, R.id.tv_zdpgl, "field 'tv_zdpgl'", TextView.class);
    target.tv_kh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tv_kh'", TextView.class);
    target.tv_jrkh_num = Utils.findRequiredViewAsType(source, R.id.tv_jrkh_num, "field 'tv_jrkh_num'", TextView.class);
    target.tv_ddsl_num = Utils.findRequiredViewAsType(source, R.id.tv_ddsl_num, "field 'tv_ddsl_num'", TextView.class);
    target.tv_cje_num = Utils.findRequiredViewAsType(source, R.id.tv_cje_num, "field 'tv_cje_num'", TextView.class);
    target.tv_tcb_num = Utils.findRequiredViewAsType(source, R.id.tv_tcb_num, "field 'tv_tcb_num'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    // Views that also carry a click method are found and cast in two steps, so the same view can
    // get the listener below.
    view = Utils.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk' and method 'onViewClicked'");
    target.tvDfk = Utils.castView(view, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    tvDfkView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled. A quick double tap therefore opens the order screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfh, "field 'tvDfh' and method 'onViewClicked'");
    target.tvDfh = Utils.castView(view, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    tvDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dqs, "field 'tvDqs' and method 'onViewClicked'");
    target.tvDqs = Utils.castView(view, R.id.tv_dqs, "field 'tvDqs'", TextView.class);
    tvDqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dzt, "field 'tvDzt' and method 'onViewClicked'");
    target.tvDzt = Utils.castView(view, R.id.tv_dzt, "field 'tvDzt'", TextView.class);
    tvDztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpj, "field 'tvDpj' and method 'onViewClicked'");
    target.tvDpj = Utils.castView(view, R.id.tv_dpj, "field 'tvDpj'", TextView.class);
    tvDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sh, "field 'tvSh' and method 'onViewClicked'");
    target.tvSh = Utils.castView(view, R.id.tv_sh, "field 'tvSh'", TextView.class);
    tvShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
  }

  @Override
  public void unbind() {
    BsShopFragment target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from here on.
    this.target = null;

    target.tv_create_xsd = null;
    target.tv_dfk_num = null;
    target.tv_dfh_num = null;
    target.tv_dqs_num = null;
    target.tv_dzt_num = null;
    target.tv_dpj_num = null;
    target.tv_sh_num = null;
    target.tv_csz = null;
    target.tv_yxj = null;
    target.tv_spfl = null;
    target.tv_zdpgl = null;
    target.tv_kh = null;
    target.tv_jrkh_num = null;
    target.tv_ddsl_num = null;
    target.tv_cje_num = null;
    target.tv_tcb_num = null;
    target.banner = null;
    target.ll_order = null;
    target.tvDfk = null;
    target.tvDfh = null;
    target.tvDqs = null;
    target.tvDzt = null;
    target.tvDpj = null;
    target.tvSh = null;
    target.ptr = null;

    // Removing the listeners drops their reference to the fragment.
    tvDfkView.setOnClickListener(null);
    tvDfkView = null;
    tvDfhView.setOnClickListener(null);
    tvDfhView = null;
    tvDqsView.setOnClickListener(null);
    tvDqsView = null;
    tvDztView.setOnClickListener(null);
    tvDztView = null;
    tvDpjView.setOnClickListener(null);
    tvDpjView = null;
    tvShView.setOnClickListener(null);
    tvShView = null;
  }
}
