package com.cybelor.aoshopingbs.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame around one content view (declared as its only child in XML). It brings
 * its own header, the classic arrow / "下拉刷新" header, which follows the pull and shows the
 * refresh state. Callers set the PtrHandler and call refreshComplete() when loading ends.
 */
public class MyPtrLayout extends PtrFrameLayout {

    public MyPtrLayout(Context context) {
        super(context);
        initHeader();
    }

    public MyPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public MyPtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        // A sideways swipe inside the content (a banner, a pager) is left to the content.
        disableWhenHorizontalMove(true);
    }

    /**
     * The header's scroll animation posts its next step until it ends. Each step runs on the next
     * animation frame, as Android's own scrolling does, instead of at once, so the animation
     * advances with the display rather than flooding the main thread's queue.
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }
}
