/*
 * Connects and disconnects the eight annotated view fields of QrCodeAct. The constructor looks up
 * each id under a source view, by default the activity's window decor view, and assigns it to the
 * matching field; unbind later clears them. Each lookup goes through findRequiredViewAsType, which
 * fails with the field name when an id is missing or the view has the wrong type.
 */
package com.cybelor.aoshopingbs.ui.bsact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;

public class QrCodeAct_ViewBinding implements Unbinder {
    private QrCodeAct target;

    public QrCodeAct_ViewBinding(QrCodeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrCodeAct_ViewBinding(QrCodeAct target, View source) {
        this.target = target;

        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_bctp = Utils.findRequiredViewAsType(source, R.id.tv_bctp, "field 'tv_bctp'", TextView.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.tv_wecircle = Utils.findRequiredViewAsType(source, R.id.tv_wecircle, "field 'tv_wecircle'", TextView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        target.tv_qqzone = Utils.findRequiredViewAsType(source, R.id.tv_qqzone, "field 'tv_qqzone'", TextView.class);
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        QrCodeAct target = this.target;
        // Unbinding works only once: target is cleared first, so a second call throws instead of
        // quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_logo = null;
        target.tv_name = null;
        target.tv_bctp = null;
        target.tv_wechat = null;
        target.tv_wecircle = null;
        target.tv_qq = null;
        target.tv_qqzone = null;
        target.iv_qrcode = null;
    }
}
