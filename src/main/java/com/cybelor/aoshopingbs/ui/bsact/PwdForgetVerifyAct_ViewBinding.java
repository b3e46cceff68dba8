/*
 * Wires the five annotated view fields of PwdForgetVerifyAct to their layout views by id.
 * Utils.findRequiredViewAsType fails with the quoted field name when a view is missing or of the
 * wrong type. The one-argument constructor searches the activity window's decor view. unbind nulls
 * every field and clears the stored target, so a second call throws IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class PwdForgetVerifyAct_ViewBinding implements Unbinder {
    private PwdForgetVerifyAct target;

    public PwdForgetVerifyAct_ViewBinding(PwdForgetVerifyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PwdForgetVerifyAct_ViewBinding(PwdForgetVerifyAct target, View source) {
        this.target = target;

        target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_verifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'et_verifycode'", ClearEditText.class);
        target.tv_getVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tv_getVerify'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        PwdForgetVerifyAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_toast = null;
        target.tv_phone = null;
        target.et_verifycode = null;
        target.tv_getVerify = null;
        target.tv_submit = null;
    }
}
