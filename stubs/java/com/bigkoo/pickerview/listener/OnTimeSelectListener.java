/*
 * Stand-in for the picker library's time-select callback (the library is not served here).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** Called when the user confirms; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
