/*
 * Stand-in for the stepper library's SnappingStepper (the library is not served here).
 * A minus button, the value and a plus button, built in code (it reads no attributes and no
 * resources). Taps move the value by one inside [min, max] and tell the listener.
 */
package com.bigkoo.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

public class SnappingStepper extends LinearLayout {

    private final TextView valueView;
    private int minValue = 0;
    private int maxValue = 100;
    private int value = 0;
    private SnappingStepperValueChangeListener listener;

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);

        addView(minus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(plus, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    /** Sets the value, kept inside [min, max]. The listener hears only taps, not this call. */
    public void setValue(int value) {
        this.value = clamp(value);
        show();
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        this.listener = listener;
    }

    private void step(int delta) {
        int next = clamp(value + delta);
        if (next == value) {
            return;
        }
        value = next;
        show();
        if (listener != null) {
            listener.onValueChange(this, value);
        }
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private void show() {
        valueView.setText(String.valueOf(value));
    }
}
