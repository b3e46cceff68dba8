package com.cybelor.aoshopingbs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup around a content view, sized to the content. create() measures the content, so
 * getWidth() is known before the popup is shown (callers use it to shift the popup left of its
 * anchor).
 */
public class CustomPopWindow {

    private View contentView;
    private boolean outsideTouchable = false;
    private PopupWindow popupWindow;
    private int width;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = contentView.getMeasuredWidth();

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for outside touches to reach the popup and close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(outsideTouchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        return this;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Shows the popup below the anchor, moved by the given offsets in px.
     */
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Closes the popup if it is showing. (The name's spelling is the one the screens call.)
     */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow customPopWindow;

        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View contentView) {
            customPopWindow.contentView = contentView;
            return this;
        }

        /**
         * True: a tap outside the popup (or the back key) closes it.
         */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            customPopWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return customPopWindow.build();
        }
    }
}
