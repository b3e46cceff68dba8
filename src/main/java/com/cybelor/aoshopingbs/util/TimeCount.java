package com.cybelor.aoshopingbs.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get verification code" button: while it runs the button shows the seconds
 * left and takes no clicks; at the end it gets back its text and is clickable again.
 */
public class TimeCount extends CountDownTimer {
    private TextView view;
    private CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The button to count down on; its current text is the one put back at the end.
     */
    public void setView(TextView view) {
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            view.setEnabled(false);
            view.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.setEnabled(true);
            view.setText(text);
        }
    }
}
