/*
 * Binds the goods-detail views of BsSaleSelectGoosInfoAct by id into its fields and wires the
 * spec-selection view to the activity's onViewClicked. Each lookup throws if its view is missing
 * or of the wrong type. unbind nulls the fields and detaches the click listener, and it throws if
 * called a second time.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.youth.banner.Banner;

public class BsSaleSelectGoosInfoAct_ViewBinding implements Unbinder {
  private BsSaleSelectGoosInfoAct target;

  private View tvSelectSpecView;

  public BsSaleSelectGoosInfoAct_ViewBinding(BsSaleSelectGoosInfoAct target) {
    // The decor view is the lookup root, so this only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public BsSaleSelectGoosInfoAct_ViewBinding(final BsSaleSelectGoosInfoAct target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_no = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'tv_goods_no'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_peisong_intro = Utils.findRequiredViewAsType(source, R.id.tv_peisong_intro, "field 'tv_peisong_intro'", TextView.class);
    target.tv_shcn = Utils.findRequiredViewAsType(source, R.id.tv_shcn, "field 'tv_shcn'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Looked up only to attach a click handler, so no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_select_spec, "method 'onViewClicked'");
    // Kept here so unbind can remove the listener later.
    tvSelectSpecView = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked is not run several times
    // for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BsSaleSelectGoosInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_goods_price = null;
    target.tv_goods_no = null;
    target.tv_goods_name = null;
    target.tv_peisong_intro = null;
    target.tv_shcn = null;
    target.webview = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // cleared activity through the click handler.
    tvSelectSpecView.setOnClickListener(null);
    tvSelectSpecView = null;
  }
}
