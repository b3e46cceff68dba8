/*
 * Builds the quantity control in code as a framed horizontal row of two text buttons around a
 * numeric field. The count lives in amount; clicks, typing and the setters each clamp it against
 * goods_storage. showAmount raises settingText while it writes the field, so the text watcher
 * ignores that write. The listener fires only for changes from clicks or typing, never from
 * setAmount or setGoods_storage.
 */
package com.cybelor.aoshopingbs.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity editor: "-", the amount, "+". The amount stays between 0 and the goods' storage
 * (setGoods_storage); the minus and plus buttons step it by one, and a typed amount above the
 * storage is cut back to the storage. Every change made here is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    /**
     * With both values at 0 the buttons do nothing until setGoods_storage raises the limit.
     */
    private int amount = 0;
    private int goods_storage = 0;
    private OnAmountChangeListener mListener;

    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private final EditText etAmount;
    /**
     * True only while showAmount writes the field, marking the resulting text change as the view's
     * own.
     */
    private boolean settingText;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0xFFFFFFFF);
        frame.setStroke(dp(1), 0xFFEBEBEB);
        frame.setCornerRadius(dp(2));
        setBackground(frame);

        btnDecrease = button("-");
        etAmount = new EditText(context);
        etAmount.setBackground(null);
        etAmount.setGravity(Gravity.CENTER);
        // Digits only, so a parse failure comes from a number too long for an int.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setSingleLine();
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        etAmount.setTextColor(0xFF333333);
        etAmount.setMinWidth(dp(40));
        btnIncrease = button("+");

        addView(btnDecrease, new LayoutParams(dp(30), LayoutParams.MATCH_PARENT));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(btnIncrease, new LayoutParams(dp(30), LayoutParams.MATCH_PARENT));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // The initial "0" is written before the watcher is attached, so it cannot count as a
        // change.
        showAmount();
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips text written by showAmount; handling it here would call setText again from
                // inside the watcher.
                if (settingText) {
                    return;
                }
                int typed;
                try {
                    // An empty field counts as 0; deleting "3" gives 0, which equals the typed
                    // value, so the field stays empty instead of showing "0".
                    typed = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // An unparsable number, such as one too large for an int, is taken as a
                    // request for the whole storage.
                    typed = goods_storage;
                }
                // Clamps to the range 0 to storage; typing 15 with storage 10 gives 10.
                int value = Math.max(0, Math.min(typed, goods_storage));
                boolean changed = value != amount;
                amount = value;
                // The field is rewritten only when clamping changed the value, with the cursor put
                // back at the end; 15 with storage 10 becomes "10".
                if (value != typed) {
                    showAmount();
                    etAmount.setSelection(etAmount.getText().length());
                }
                // Retyping the current amount stays silent; only a real change reaches the
                // listener.
                if (changed) {
                    changeAmount(value);
                }
            }
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF333333);
        return button;
    }

    /**
     * The most that can be chosen; a larger amount already shown is cut back.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount > goods_storage) {
            // A negative storage still leaves amount at 0; the cut is shown but not reported to
            // the listener.
            amount = Math.max(0, goods_storage);
            showAmount();
        }
    }

    /**
     * Shows the amount (kept within 0 and the storage) without telling the listener.
     */
    public void setAmount(int amount) {
        // With storage still 0 any amount becomes 0, so setGoods_storage has to come first.
        this.amount = Math.max(0, Math.min(amount, goods_storage));
        showAmount();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // At either bound the click changes nothing and reports nothing.
            if (amount > 0) {
                amount--;
                showAmount();
                changeAmount(amount);
            }
        } else if (v == btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                showAmount();
                changeAmount(amount);
            }
        }
        // Focus leaves the field after every button tap, including one at a bound.
        etAmount.clearFocus();
    }

    /**
     * Notifies the listener, if set, with this view and the new amount.
     */
    private void changeAmount(int value) {
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * setText runs the watcher before returning, so the flag is already set while the watcher sees
     * this write.
     */
    private void showAmount() {
        settingText = true;
        etAmount.setText(String.valueOf(amount));
        settingText = false;
    }

    /**
     * Converts dp to whole pixels by truncation; 1dp at density 2.75 gives 2.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Called on the UI thread, from a click or a typed change, with this view.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
