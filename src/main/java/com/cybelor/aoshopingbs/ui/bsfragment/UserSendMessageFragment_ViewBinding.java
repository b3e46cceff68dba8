/*
 * Binds the views of a UserSendMessageFragment's layout into that fragment's fields and clears
 * them again. The constructor looks up each required view under source by id and assigns it, cast
 * to its field's type. unbind then drops the fragment reference and sets every field back to null,
 * and it may run only once.
 */
package com.cybelor.aoshopingbs.ui.bsfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class UserSendMessageFragment_ViewBinding implements Unbinder {
  private UserSendMessageFragment target;

  public UserSendMessageFragment_ViewBinding(UserSendMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is of another class; the
    // quoted text names the field in that error.
    target.tv_selected_goods = Utils.findRequiredViewAsType(source, R.id.tv_selected_goods, "field 'tv_selected_goods'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_companyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tv_companyname'", TextView.class);
    target.tv_sendTime = Utils.findRequiredViewAsType(source, R.id.tv_sendTime, "field 'tv_sendTime'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSendMessageFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selected_goods = null;
    target.iv_select = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_companyname = null;
    target.tv_sendTime = null;
    target.tv_submit = null;
  }
}
