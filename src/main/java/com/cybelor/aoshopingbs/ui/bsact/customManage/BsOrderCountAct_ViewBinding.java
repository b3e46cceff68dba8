/*
 * Binds the rv and ptr views of BsOrderCountAct, looked up by default from the window's decor
 * view, and unbind clears both fields. A required view that is missing or of another type fails at
 * bind time, and a second unbind throws IllegalStateException because target is already null.
 */
package com.cybelor.aoshopingbs.ui.bsact.customManage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class BsOrderCountAct_ViewBinding implements Unbinder {
    private BsOrderCountAct target;

    public BsOrderCountAct_ViewBinding(BsOrderCountAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public BsOrderCountAct_ViewBinding(BsOrderCountAct target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    }

    @Override
    public void unbind() {
        BsOrderCountAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.ptr = null;
    }
}
