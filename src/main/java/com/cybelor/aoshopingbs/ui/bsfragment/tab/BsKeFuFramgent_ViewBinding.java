/*
 * Assigns the six layout views that BsKeFuFramgent declares with @BindView, looking each up by id
 * under the given root, and nulls them all in unbind. Unbinding clears the stored fragment first,
 * so a repeat call throws IllegalStateException.
 */
package com.cybelor.aoshopingbs.ui.bsfragment.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class BsKeFuFramgent_ViewBinding implements Unbinder {
  private BsKeFuFramgent target;

  public BsKeFuFramgent_ViewBinding(BsKeFuFramgent target, View source) {
    this.target = target;

    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_qxsh = Utils.findRequiredViewAsType(source, R.id.tv_qxsh, "field 'tv_qxsh'", TextView.class);
    target.tv_cstz = Utils.findRequiredViewAsType(source, R.id.tv_cstz, "field 'tv_cstz'", TextView.class);
    target.tv_cswsh = Utils.findRequiredViewAsType(source, R.id.tv_cswsh, "field 'tv_cswsh'", TextView.class);
    target.tv_ddtz = Utils.findRequiredViewAsType(source, R.id.tv_ddtz, "field 'tv_ddtz'", TextView.class);
    // container is the FrameLayout whose id the fragment later uses to find or add its child
    // conversation list.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BsKeFuFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice = null;
    target.tv_qxsh = null;
    target.tv_cstz = null;
    target.tv_cswsh = null;
    target.tv_ddtz = null;
    target.container = null;
  }
}
