/*
 * Attaches HuokuanDPBZJAct's view fields to views found under a source view, and routes taps on
 * recharge and withdraw to onViewClicked. unbind reverses both. A lookup fails at bind time if an
 * id is missing or has the wrong type. The two clickable views are also kept here, so their
 * listeners can still be removed after the activity's fields are set to null.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class HuokuanDPBZJAct_ViewBinding implements Unbinder {
    private HuokuanDPBZJAct target;

    private View tvRechargeView;
    private View tvWithdrawView;

    /**
     * With no source given, lookup starts at the window's decor view, so setContentView must
     * already have run.
     */
    public HuokuanDPBZJAct_ViewBinding(HuokuanDPBZJAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HuokuanDPBZJAct_ViewBinding(final HuokuanDPBZJAct target, View source) {
        this.target = target;

        View view;
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_dpbzj = Utils.findRequiredViewAsType(source, R.id.tv_dpbzj, "field 'tv_dpbzj'", TextView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        tvRechargeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onViewClicked'");
        target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HuokuanDPBZJAct target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_amount = null;
        target.tv_dpbzj = null;
        target.ptr = null;
        target.rv = null;
        target.tv_recharge = null;
        target.tv_withdraw = null;

        // The listeners are removed through the views kept here, because the target's own fields
        // were cleared just above.
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
    }
}
