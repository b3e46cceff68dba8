/*
 * Stand-in for the stepper library's value listener (the library is not served here).
 */
package com.bigkoo.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {

    /** Called after a minus or plus tap changed the value; view is the stepper. */
    void onValueChange(View view, int value);
}
