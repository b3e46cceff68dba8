/*
 * Binds CreateSaleOrderInfoAct's fields to its layout and sends clicks on seven views to its
 * single onViewClicked: the back, scan, bar_caidan and add icons plus the qrdd, yrcgx and scdd
 * labels. The constructor finds each view under source by id, casts the clickable ones, keeps them
 * in its own fields and attaches a debouncing listener; the other views, such as the order number,
 * time, address, remark and total fields, are only assigned. unbind clears all seventeen target
 * fields and the seven listeners, once.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class CreateSaleOrderInfoAct_ViewBinding implements Unbinder {
  private CreateSaleOrderInfoAct target;

  /**
   * One field per clickable view, kept apart from the target so unbind can still reach them once
   * the target is cleared.
   */
  private View ivScanView;

  private View tvQrddView;

  private View ivBackView;

  private View ivBarCaidanView;

  private View ivAddView;

  private View tvYrcgxView;

  private View tvScddView;

  public CreateSaleOrderInfoAct_ViewBinding(CreateSaleOrderInfoAct target) {
    // Uses the decor view as root, so it is meant for after the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSaleOrderInfoAct_ViewBinding(final CreateSaleOrderInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView, rather than a typed lookup, because the plain View is also
    // needed to hang the listener on.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener here forwards to the same onViewClicked with the clicked view, which is how
    // it tells the seven sources apart.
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
    // Order number and time are bound without a listener, between the clickable icons; the lookups
    // are independent, so their order has no effect on the result.
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_caidan, "field 'ivBarCaidan' and method 'onViewClicked'");
    target.ivBarCaidan = Utils.castView(view, R.id.iv_bar_caidan, "field 'ivBarCaidan'", ImageView.class);
    ivBarCaidanView = view;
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
    target.etOrderaddr = Utils.findRequiredViewAsType(source, R.id.et_orderaddr, "field 'etOrderaddr'", EditText.class);
    // The list and the check box are bound without listeners, so this class attaches nothing to
    // them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    // The qrdd, yrcgx and scdd labels act as buttons and join the icons on onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_qrdd, "field 'tvQrdd' and method 'onViewClicked'");
    target.tvQrdd = Utils.castView(view, R.id.tv_qrdd, "field 'tvQrdd'", TextView.class);
    tvQrddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yrcgx, "field 'tvYrcgx' and method 'onViewClicked'");
    target.tvYrcgx = Utils.castView(view, R.id.tv_yrcgx, "field 'tvYrcgx'", TextView.class);
    tvYrcgxView = view;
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
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvKpr = Utils.findRequiredViewAsType(source, R.id.tv_kpr, "field 'tvKpr'", TextView.class);
    target.etUserContact = Utils.findRequiredViewAsType(source, R.id.et_userContact, "field 'etUserContact'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateSaleOrderInfoAct target = this.target;
    // A second unbind would find target null and throw, which stops clearing a target twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set null first, so the binding counts as cleared from this point on.
    this.target = null;

    target.ivBack = null;
    target.ivScan = null;
    target.tvOrderno = null;
    target.tvOrdertime = null;
    target.ivBarCaidan = null;
    target.ivAdd = null;
    target.etOrderaddr = null;
    target.recyclerView = null;
    target.cbAll = null;
    target.tvTotalamount = null;
    target.tvQrdd = null;
    target.etRemark = null;
    target.tvYrcgx = null;
    target.tvScdd = null;
    target.etUsername = null;
    target.tvKpr = null;
    target.etUserContact = null;

    // Removing the seven listeners breaks their links back to the activity through these views.
    ivScanView.setOnClickListener(null);
    // Nulling the view field as well leaves the binding itself holding no view after unbind.
    ivScanView = null;

    tvQrddView.setOnClickListener(null);
    tvQrddView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    ivBarCaidanView.setOnClickListener(null);
    ivBarCaidanView = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;

    tvYrcgxView.setOnClickListener(null);
    tvYrcgxView = null;

    tvScddView.setOnClickListener(null);
    tvScddView = null;
  }
}
