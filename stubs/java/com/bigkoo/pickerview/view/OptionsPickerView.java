/*
 * Stand-in for the picker library's options picker (the library is not served here).
 * One wheel over the items given to setPicker; confirm reports the chosen index.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Sets the items of the single level; each shows as its toString(). */
    public void setPicker(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        reset();
    }

    @Override
    protected View createContent(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        wheel = null;
        if (!items.isEmpty()) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
            wheel = newWheel(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(0, Math.min(labels.length - 1, options.option1)));
            wheel.setWrapSelectorWheel(false);
            row.addView(wheel);
        }
        return row;
    }

    @Override
    protected void onSubmit(View submit) {
        // With no items there is nothing to choose, so nothing is reported.
        if (wheel != null && options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
        }
    }
}
