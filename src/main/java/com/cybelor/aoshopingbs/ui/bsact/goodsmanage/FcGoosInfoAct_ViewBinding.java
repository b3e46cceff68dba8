/*
 * Connects FcGoosInfoAct's annotated fields to views in its layout and routes clicks on
 * tv_editinfo to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing. unbind nulls every field and detaches the click listener, and it can succeed only once.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.youth.banner.Banner;

public class FcGoosInfoAct_ViewBinding implements Unbinder {
  private FcGoosInfoAct target;
  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View editInfoView;

  @UiThread
  public FcGoosInfoAct_ViewBinding(FcGoosInfoAct target) {
    // Searches from the window's decor view, so the content view must already be set;
    // FcGoosInfoAct calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FcGoosInfoAct_ViewBinding(final FcGoosInfoAct target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_no = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'tv_goods_no'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_peisong_intro = Utils.findRequiredViewAsType(source, R.id.tv_peisong_intro, "field 'tv_peisong_intro'", TextView.class);
    target.tv_shcn = Utils.findRequiredViewAsType(source, R.id.tv_shcn, "field 'tv_shcn'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.tv_editinfo, "field 'tvEditinfo' and method 'onViewClicked'");
    target.tvEditinfo = Utils.castView(view, R.id.tv_editinfo, "field 'tvEditinfo'", TextView.class);
    editInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back after
    // the first, so a quick double tap opens the edit page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", CheckBox.class);
    target.cbWuliu = Utils.findRequiredViewAsType(source, R.id.cb_wuliu, "field 'cbWuliu'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FcGoosInfoAct target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_goods_price = null;
    target.tv_goods_no = null;
    target.tv_goods_name = null;
    target.tv_peisong_intro = null;
    target.tv_shcn = null;
    target.webview = null;
    target.tvEditinfo = null;
    target.cbService = null;
    target.cbWuliu = null;

    editInfoView.setOnClickListener(null);
    editInfoView = null;
  }
}
