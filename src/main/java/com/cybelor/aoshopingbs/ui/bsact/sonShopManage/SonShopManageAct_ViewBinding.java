/*
 * Looks up the 32 views of SonShopManageAct by id, writes them into its fields, and unbind sets
 * all 32 back to null. Each lookup checks both presence and class, so the layout must hold every
 * id with a matching widget type. The one-argument constructor searches the activity window's
 * decor view, the two-argument one any given tree. unbind clears the stored target first, so a
 * second call throws instead of nulling the fields twice.
 */
package com.cybelor.aoshopingbs.ui.bsact.sonShopManage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class SonShopManageAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity strongly until unbind, so the activity stays reachable as long as this
   * binding is.
   */
  private SonShopManageAct target;

  public SonShopManageAct_ViewBinding(SonShopManageAct target) {
    // Uses the decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SonShopManageAct_ViewBinding(SonShopManageAct target, View source) {
    // The target is stored first so unbind can work on it; its fields are written directly from
    // here, so they cannot be private.
    this.target = target;

    // Lookups run in this order and each throws on a missing id, so a failure leaves the fields
    // before it set and those after it untouched; the quoted text names the field in the error.
    target.rbDpxx = Utils.findRequiredViewAsType(source, R.id.rb_dpxx, "field 'rbDpxx'", RadioButton.class);
    target.rbQxsz = Utils.findRequiredViewAsType(source, R.id.rb_qxsz, "field 'rbQxsz'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvShopid = Utils.findRequiredViewAsType(source, R.id.tv_shopid, "field 'tvShopid'", TextView.class);
    target.tvShopfzr = Utils.findRequiredViewAsType(source, R.id.tv_shopfzr, "field 'tvShopfzr'", TextView.class);
    target.tvShopcontact = Utils.findRequiredViewAsType(source, R.id.tv_shopcontact, "field 'tvShopcontact'", TextView.class);
    target.tvShopaddr = Utils.findRequiredViewAsType(source, R.id.tv_shopaddr, "field 'tvShopaddr'", TextView.class);
    target.ivShoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'ivShoplogo'", ImageView.class);
    target.tvShopzzcode = Utils.findRequiredViewAsType(source, R.id.tv_shopzzcode, "field 'tvShopzzcode'", TextView.class);
    target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    // The web view and the scroll view are bound like any other view; nothing is loaded into them
    // here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.scShopinfo = Utils.findRequiredViewAsType(source, R.id.sc_shopinfo, "field 'scShopinfo'", NestedScrollView.class);
    target.rbSpgl = Utils.findRequiredViewAsType(source, R.id.rb_spgl, "field 'rbSpgl'", RadioButton.class);
    target.rbTggl = Utils.findRequiredViewAsType(source, R.id.rb_tggl, "field 'rbTggl'", RadioButton.class);
    target.rbDkgl = Utils.findRequiredViewAsType(source, R.id.rb_dkgl, "field 'rbDkgl'", RadioButton.class);
    target.rgQxsz = Utils.findRequiredViewAsType(source, R.id.rg_qxsz, "field 'rgQxsz'", RadioGroup.class);
    // The list and the pull-to-refresh layout come from the same tree; ptr must be the app's
    // MyPtrLayout, not just any pull-to-refresh frame.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    target.tvSjsp = Utils.findRequiredViewAsType(source, R.id.tv_sjsp, "field 'tvSjsp'", TextView.class);
    target.tvXjsp = Utils.findRequiredViewAsType(source, R.id.tv_xjsp, "field 'tvXjsp'", TextView.class);
    target.llSpgl = Utils.findRequiredViewAsType(source, R.id.ll_spgl, "field 'llSpgl'", LinearLayout.class);
    // Each Switch id must be a Switch or a subclass of it; any other widget with that id throws
    // here.
    target.stSptg = Utils.findRequiredViewAsType(source, R.id.st_sptg, "field 'stSptg'", Switch.class);
    target.stDptg = Utils.findRequiredViewAsType(source, R.id.st_dptg, "field 'stDptg'", Switch.class);
    target.llTggl = Utils.findRequiredViewAsType(source, R.id.ll_tggl, "field 'llTggl'", LinearLayout.class);
    target.stDkgl = Utils.findRequiredViewAsType(source, R.id.st_dkgl, "field 'stDkgl'", Switch.class);
    target.stDkqx = Utils.findRequiredViewAsType(source, R.id.st_dkqx, "field 'stDkqx'", Switch.class);
    target.stDkcx = Utils.findRequiredViewAsType(source, R.id.st_dkcx, "field 'stDkcx'", Switch.class);
    target.llDkgl = Utils.findRequiredViewAsType(source, R.id.ll_dkgl, "field 'llDkgl'", LinearLayout.class);
    target.llQxgl = Utils.findRequiredViewAsType(source, R.id.ll_qxgl, "field 'llQxgl'", LinearLayout.class);
    target.llAddXkz = Utils.findRequiredViewAsType(source, R.id.ll_add_xkz, "field 'llAddXkz'", LinearLayout.class);
    target.llXkz = Utils.findRequiredViewAsType(source, R.id.ll_xkz, "field 'llXkz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SonShopManageAct target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared, so the activity's views are null after unbind.
    target.rbDpxx = null;
    target.rbQxsz = null;
    target.radioGroup = null;
    target.tvShopname = null;
    target.tvShopid = null;
    target.tvShopfzr = null;
    target.tvShopcontact = null;
    target.tvShopaddr = null;
    target.ivShoplogo = null;
    target.tvShopzzcode = null;
    target.ivYyzz = null;
    target.webview = null;
    target.scShopinfo = null;
    target.rbSpgl = null;
    target.rbTggl = null;
    target.rbDkgl = null;
    target.rgQxsz = null;
    target.rv = null;
    target.ptr = null;
    target.tvSjsp = null;
    target.tvXjsp = null;
    target.llSpgl = null;
    target.stSptg = null;
    target.stDptg = null;
    target.llTggl = null;
    target.stDkgl = null;
    target.stDkqx = null;
    target.stDkcx = null;
    target.llDkgl = null;
    target.llQxgl = null;
    target.llAddXkz = null;
    target.llXkz = null;
  }
}
