/*
 * Connects InSaleOrderInfoAct's view fields to views looked up by id under a root view, and sends
 * clicks on seven of those views to the activity's single onViewClicked handler. The constructor
 * finds each required view, casts it to the field's type and stores it on the target. For a
 * clickable view it also keeps the view in a private field and attaches a listener. unbind
 * reverses all of this and may run only once after construction; a second call throws
 * IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class InSaleOrderInfoAct_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which treats null as the sign that bindings
   * were already cleared.
   */
  private InSaleOrderInfoAct target;

  /**
   * This field and the six other View fields below hold the clickable views separately from the
   * target's fields, so unbind can still detach their listeners after it has nulled the target's
   * fields.
   */
  private View ivBackView;

  private View ivBarCaidanView;

  private View ivScanView;

  private View ivAddView;

  private View tvQrddView;

  private View tvScddView;

  private View tvYrcgxView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's content must already be set, or the required-view lookups find nothing and throw.
   */
  public InSaleOrderInfoAct_ViewBinding(InSaleOrderInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public InSaleOrderInfoAct_ViewBinding(final InSaleOrderInfoAct target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view must be cast into the field, kept for
    // unbind, and given a listener.
    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, then forwards the rest through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call one handler, which has to tell the views apart from the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_caidan, "field 'ivBarCaidan' and method 'onViewClicked'");
    target.ivBarCaidan = Utils.castView(view, R.id.iv_bar_caidan, "field 'ivBarCaidan'", ImageView.class);
    ivBarCaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views with no click handler are found and cast in one call, and no extra reference is kept,
    // since unbind only nulls them on the target.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etOrderaddr = Utils.findRequiredViewAsType(source, R.id.et_orderaddr, "field 'etOrderaddr'", EditText.class);
    target.etOrdercontact = Utils.findRequiredViewAsType(source, R.id.et_ordercontact, "field 'etOrdercontact'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // tvQrdd, tvScdd and tvYrcgx follow the same find, cast, keep and listen steps as the four
    // image views above.
    view = Utils.findRequiredView(source, R.id.tv_qrdd, "field 'tvQrdd' and method 'onViewClicked'");
    target.tvQrdd = Utils.castView(view, R.id.tv_qrdd, "field 'tvQrdd'", TextView.class);
    tvQrddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scdd, "field 'tvScdd' and method 'onViewClicked'");
    target.tvScdd = Utils.castView(view, R.id.tv_scdd, "field 'tvScdd'", TextView.class);
    tvScddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yrcgx, "field 'tvYrcgx' and method 'onViewClicked'");
    target.tvYrcgx = Utils.castView(view, R.id.tv_yrcgx, "field 'tvYrcgx'", TextView.class);
    tvYrcgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the target's fields can still be cleared after this.target is
    // nulled to mark the bindings as cleared.
    InSaleOrderInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields on the activity fails at once with a
    // NullPointerException instead of touching detached views.
    target.ivBack = null;
    target.ivBarCaidan = null;
    target.ivScan = null;
    target.ivAdd = null;
    target.toolbar = null;
    target.tvOrderno = null;
    target.tvOrdertime = null;
    target.etUsername = null;
    target.etOrderaddr = null;
    target.etOrdercontact = null;
    target.etRemark = null;
    target.recyclerView = null;
    target.tvTotalamount = null;
    target.cbAll = null;
    target.tvQrdd = null;
    target.tvScdd = null;
    target.tvYrcgx = null;

    // The listeners are removed from the views themselves, because each anonymous listener holds a
    // reference to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBarCaidanView.setOnClickListener(null);
    ivBarCaidanView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvQrddView.setOnClickListener(null);
    tvQrddView = null;
    tvScddView.setOnClickListener(null);
    tvScddView = null;
    tvYrcgxView.setOnClickListener(null);
    tvYrcgxView = null;
  }
}
