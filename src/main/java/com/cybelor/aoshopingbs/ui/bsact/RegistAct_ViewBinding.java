/*
 * Binds and releases the ten annotated view fields of RegistAct, including the ClearEditText
 * inputs, the spinner and the checkbox. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any given root. Each field is looked up
 * by its id and cast to its declared type; a missing view fails with the field name in the
 * message. unbind nulls every field and drops the reference to the activity.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.ClearEditText;

public class RegistAct_ViewBinding implements Unbinder {
    private RegistAct target;

    public RegistAct_ViewBinding(RegistAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The fields are assigned right away, so the activity's views can be used as soon as this
     * constructor returns.
     */
    public RegistAct_ViewBinding(RegistAct target, View source) {
        this.target = target;

        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", ClearEditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.tv_getVerify = Utils.findRequiredViewAsType(source, R.id.tv_getVerify, "field 'tv_getVerify'", TextView.class);
        target.et_verifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'et_verifycode'", ClearEditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditText.class);
        target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", ClearEditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tv_protocl = Utils.findRequiredViewAsType(source, R.id.tv_protocl, "field 'tv_protocl'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistAct target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_nickname = null;
        target.et_phone = null;
        target.tv_getVerify = null;
        target.et_verifycode = null;
        target.et_pwd = null;
        target.et_confirm_pwd = null;
        target.spinner = null;
        target.checkbox = null;
        target.tv_protocl = null;
        target.tv_ok = null;
    }
}
