/*
 * Binds the remainder screen's views to an ExtentionRemainderAct. The constructor finds two text
 * views, the RecyclerView and the pull-to-refresh layout in the given root and stores them in the
 * activity's fields. Clicks on both text views go to the activity's single onViewClicked handler.
 * unbind reverses this once, nulling the fields and detaching both listeners.
 */
package com.cybelor.aoshopingbs.ui.bsact.extention;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybelor.aoshopingbs.R;
import com.cybelor.aoshopingbs.view.MyPtrLayout;

public class ExtentionRemainderAct_ViewBinding implements Unbinder {
    private ExtentionRemainderAct target;

    /**
     * Both views are kept so unbind can detach their click listeners after the activity's own
     * fields have been nulled.
     */
    private View tvTgczView;
    private View tvJfdhView;

    public ExtentionRemainderAct_ViewBinding(ExtentionRemainderAct target) {
        // When only the activity is given, its window's decor view is the root that every id is
        // looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public ExtentionRemainderAct_ViewBinding(final ExtentionRemainderAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_tgcz, "field 'tvTgcz' and method 'onViewClicked'");
        target.tvTgcz = Utils.castView(view, R.id.tv_tgcz, "field 'tvTgcz'", TextView.class);
        tvTgczView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick;
        // onViewClicked receives the clicked view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jfdh, "field 'tvJfdh' and method 'onViewClicked'");
        target.tvJfdh = Utils.castView(view, R.id.tv_jfdh, "field 'tvJfdh'", TextView.class);
        tvJfdhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", MyPtrLayout.class);
    }

    @Override
    public void unbind() {
        ExtentionRemainderAct target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTgcz = null;
        target.tvJfdh = null;
        target.rv = null;
        target.ptr = null;

        tvTgczView.setOnClickListener(null);
        tvTgczView = null;
        tvJfdhView.setOnClickListener(null);
        tvJfdhView = null;
    }
}
