/*
 * Stand-in for the picker library's options-select callback (the library is not served here).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Called when the user confirms, with the chosen index of each level; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
