/*
 * Stand-in for the picker library's shared settings holder (the library is not served here).
 * The builders fill it and the picker views read it.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String titleText = "";
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.WHITE;
    public int cancelColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public int titleSize = 18;
    public int contentTextSize = 18;
    public int textColorCenter = Color.BLACK;
    /** Colour of the rows around the selection. The platform wheel draws every row in one colour. */
    public int textColorOut = Color.GRAY;
    /** Row spacing asked for. The platform wheel keeps its own fixed row height. */
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;

    // time picker
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic;

    // options picker
    public int option1;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
