/*
 * Connects OrderInfoAct's annotated view fields to the views of a layout and routes clicks on the
 * logistics, customer-service and bottom buttons to onViewClicked. The constructor fills every
 * field, failing if a required id is missing or of the wrong type. It also keeps the three
 * clickable views so unbind can remove their listeners. unbind clears the fields and listeners and
 * may succeed only once.
 */
package com.cybelor.aoshopingbs.ui.bsact.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class OrderInfoAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks this binding as released.
   */
  private OrderInfoAct target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View tvYunshuView;
  private View tvKefuView;
  private View tvDrbjView;

  /**
   * Uses the activity window's decor view as the root in which every id is looked up.
   */
  public OrderInfoAct_ViewBinding(OrderInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoAct_ViewBinding(final OrderInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etOrderaddr = Utils.findRequiredViewAsType(source, R.id.et_orderaddr, "field 'etOrderaddr'", EditText.class);
    target.etOrdercontact = Utils.findRequiredViewAsType(source, R.id.et_ordercontact, "field 'etOrdercontact'", EditText.class);
    target.etPayType = Utils.findRequiredViewAsType(source, R.id.et_payType, "field 'etPayType'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsnum = Utils.findRequiredViewAsType(source, R.id.tv_goodsnum, "field 'tvGoodsnum'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    // Each clickable view is found, cast to its field type and given a DebouncingOnClickListener,
    // which drops extra clicks arriving before the first has been handled, and then passes the
    // click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_yunshu, "field 'tvYunshu' and method 'onViewClicked'");
    target.tvYunshu = Utils.castView(view, R.id.tv_yunshu, "field 'tvYunshu'", TextView.class);
    tvYunshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSfamount = Utils.findRequiredViewAsType(source, R.id.tv_sfamount, "field 'tvSfamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drbj, "field 'tvDrbj' and method 'onViewClicked'");
    target.tvDrbj = Utils.castView(view, R.id.tv_drbj, "field 'tvDrbj'", TextView.class);
    tvDrbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayDelay = Utils.findRequiredViewAsType(source, R.id.tv_pay_delay, "field 'tvPayDelay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoAct target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.tvOrdertime = null;
    target.etUsername = null;
    target.etOrderaddr = null;
    target.etOrdercontact = null;
    target.etPayType = null;
    target.etRemark = null;
    target.recyclerView = null;
    target.tvGoodsnum = null;
    target.tvTotalamount = null;
    target.tvYunshu = null;
    target.tvKefu = null;
    target.tvSfamount = null;
    target.tvDrbj = null;
    target.tvPayDelay = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvYunshuView.setOnClickListener(null);
    tvYunshuView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvDrbjView.setOnClickListener(null);
    tvDrbjView = null;
  }
}
