/*
 * Connects each @BindView field of FcGoodsManageAct to the view with the matching id, and later
 * clears them; ButterKnife.bind(this) in onCreate uses this class. The constructor fills the
 * fields, and unbind sets them back to null.
 */
package com.cybelor.aoshopingbs.ui.bsact.goodsmanage;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class FcGoodsManageAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and is null afterwards.
     */
    private FcGoodsManageAct target;

    public FcGoodsManageAct_ViewBinding(FcGoodsManageAct target) {
        // With only the activity given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view is of another
     * type, so a layout that lacks one of these ten ids fails at bind time.
     */
    public FcGoodsManageAct_ViewBinding(FcGoodsManageAct target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rb_zsz = Utils.findRequiredViewAsType(source, R.id.rb_zsz, "field 'rb_zsz'", RadioButton.class);
        target.rb_tssp = Utils.findRequiredViewAsType(source, R.id.rb_tssp, "field 'rb_tssp'", RadioButton.class);
        target.rb_fenlei = Utils.findRequiredViewAsType(source, R.id.rb_fenlei, "field 'rb_fenlei'", RadioButton.class);
        target.sort_recyclerView = Utils.findRequiredViewAsType(source, R.id.sort_recyclerView, "field 'sort_recyclerView'", RecyclerView.class);
        target.radioGroup_ts = Utils.findRequiredViewAsType(source, R.id.radioGroup_ts, "field 'radioGroup_ts'", RadioGroup.class);
        target.rb_tsz = Utils.findRequiredViewAsType(source, R.id.rb_tsz, "field 'rb_tsz'", RadioButton.class);
        target.rb_yts = Utils.findRequiredViewAsType(source, R.id.rb_yts, "field 'rb_yts'", RadioButton.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FcGoodsManageAct target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rb_zsz = null;
        target.rb_tssp = null;
        target.rb_fenlei = null;
        target.sort_recyclerView = null;
        target.radioGroup_ts = null;
        target.rb_tsz = null;
        target.rb_yts = null;
        target.ptr = null;
        target.rv = null;
    }
}
