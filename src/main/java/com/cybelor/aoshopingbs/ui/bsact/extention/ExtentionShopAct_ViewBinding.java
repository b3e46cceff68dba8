/*
 * Binds the shop promotion list's RecyclerView, pull-to-refresh layout and balance text view into
 * an ExtentionShopAct's fields by id, and clears them again on unbind. Every lookup is required,
 * so a layout missing any of the three ids fails while the binding is constructed.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class ExtentionShopAct_ViewBinding implements Unbinder {
    private ExtentionShopAct target;

    public ExtentionShopAct_ViewBinding(ExtentionShopAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExtentionShopAct_ViewBinding(ExtentionShopAct target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
        target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtentionShopAct target = this.target;
        // The first unbind nulls target, so calling it twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.ptr = null;
        target.tvRemainderAmount = null;
    }
}
