/*
 * Adds a tap-to-clear icon by swapping the right compound drawable in and out. The icon is kept in
 * clearDrawable, shown or hidden as focus and text change, and onTouchEvent checks whether a
 * finger lifted over the icon's area at the right edge.
 */
package com.cybelor.aoshopingbs.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear button at its right end. The button shows while the field has focus
 * and holds text; tapping it empties the field. The XML's drawableRight is used as the button
 * when one is given.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Mirrors the view's focus, so the text watcher shows the icon only while the field is being
     * edited.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 is the right drawable in the left, top, right, bottom array.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is a square 1.2 times the text size; 40px text gives a 48px icon.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Starts hidden; an XML drawable is taken off the view here and only returns through
        // setClearIconVisible.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (focused) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the current right drawable makes taps on the hidden icon's spot ordinary text
        // taps.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's width left of the right padding, at any height; width
            // 500, padding 20 and a 48px icon give x between 432 and 480.
            boolean touchedIcon = event.getX() > right - clearDrawable.getBounds().width()
                    && event.getX() < right;
            if (touchedIcon) {
                // Emptying the text runs the watcher, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
