/*
 * Binds AccountFundAct's six view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity's decor view. Each lookup is required, so a missing id or a
 * wrong view type throws with the field named. unbind nulls every field and throws if the bindings
 * were already cleared.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class AccountFundAct_ViewBinding implements Unbinder {
  private AccountFundAct target;

  public AccountFundAct_ViewBinding(AccountFundAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountFundAct_ViewBinding(AccountFundAct target, View source) {
    this.target = target;

    target.ll_dkze = Utils.findRequiredViewAsType(source, R.id.ll_dkze, "field 'll_dkze'", LinearLayout.class);
    target.tv_dkje = Utils.findRequiredViewAsType(source, R.id.tv_dkje, "field 'tv_dkje'", TextView.class);
    target.tv_dkmx = Utils.findRequiredViewAsType(source, R.id.tv_dkmx, "field 'tv_dkmx'", TextView.class);
    target.tv_manage_bank = Utils.findRequiredViewAsType(source, R.id.tv_manage_bank, "field 'tv_manage_bank'", TextView.class);
    target.tv_dpbzj = Utils.findRequiredViewAsType(source, R.id.tv_dpbzj, "field 'tv_dpbzj'", TextView.class);
    target.tv_hdbzj = Utils.findRequiredViewAsType(source, R.id.tv_hdbzj, "field 'tv_hdbzj'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountFundAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference marks the bound state; clearing it before the fields makes a second
    // unbind fail at the check above.
    this.target = null;

    target.ll_dkze = null;
    target.tv_dkje = null;
    target.tv_dkmx = null;
    target.tv_manage_bank = null;
    target.tv_dpbzj = null;
    target.tv_hdbzj = null;
  }
}
