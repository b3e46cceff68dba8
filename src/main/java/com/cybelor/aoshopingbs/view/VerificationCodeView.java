/*
 * Builds the six-box code field on top of an ordinary edit text: init() caps the text at six
 * numeric password characters, hides the cursor, background and long-press, and hooks a text
 * watcher to the listener. onMeasure sizes the view for six boxes and five gaps. onDraw paints the
 * boxes and one dot per typed character without drawing the text itself. onSelectionChanged pins
 * the selection to the end once init() has finished.
 */
package com.cybelor.aoshopingbs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit code input (the payment password): a row of six boxes, each showing a dot once its
 * digit is typed. Every change is reported through onTextChange, and onComplete follows as soon as
 * all six digits are in.
 */
public class VerificationCodeView extends AppCompatEditText {

    /**
     * One length drives the input filter, the measured width, the boxes drawn and the completion
     * test, so changing it changes all four together.
     */
    private static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * While this is null, text changes are not reported at all.
     */
    private OnCodeFinishListener onCodeFinishListener;
    /** Set at the end of construction; the selection rule below applies only after it. */
    private boolean ready;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Input past six characters is cut off, so the watcher never sees a longer string.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // No cursor, no long-press menu and no background, since onDraw paints the whole look
        // itself.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(0xFFCCCCCC);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onTextChange(VerificationCodeView.this, content);
                    // This fires each time the length reaches six, after onTextChange; deleting
                    // the sixth digit and typing it again calls onComplete a second time.
                    if (content.length() == CODE_LENGTH) {
                        onCodeFinishListener.onComplete(VerificationCodeView.this, content);
                    }
                }
            }
        });
        ready = true;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 6 × 44 + 5 × 6 = 294 dp wide and 44 dp tall; resolveSize lets an exact
        // or smaller parent limit override it.
        int boxSize = dp(44);
        int gap = dp(6);
        int width = resolveSize(CODE_LENGTH * boxSize + (CODE_LENGTH - 1) * gap, widthMeasureSpec);
        int height = resolveSize(boxSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The typed digits are never drawn as text: only the boxes and a dot per digit.
        int gap = dp(6);
        // Each box is inset by half the stroke width so its outline is not clipped at the view's
        // edges.
        float half = boxPaint.getStrokeWidth() / 2;
        // Boxes share whatever width the view really got; at 294 dp that is (294 − 30) / 6 = 44 dp
        // each.
        float boxWidth = (getWidth() - (CODE_LENGTH - 1) * gap) / (float) CODE_LENGTH;
        float height = getHeight();
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (boxWidth + gap);
            box.set(left + half, half, left + boxWidth - half, height - half);
            canvas.drawRoundRect(box, dp(3), dp(3), boxPaint);
            if (i < typed) {
                canvas.drawCircle(box.centerX(), box.centerY(), dp(5), dotPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Field initializers run after the superclass constructor, so calls made during super()
        // see ready as false and only run the superclass handling.
        if (!ready) {
            return;
        }
        // Digits are only added or removed at the end, as there is no visible cursor.
        int length = getText() == null ? 0 : getText().length();
        // Any tap or caret move is sent back to the end, so characters are only added or removed
        // there.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }
}
