package com.cybelor.aoshopingbs.view.contact.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A side index bar of letters, A to Z and "#". Touching or dragging over a letter scrolls the list
 * to its first entry whose name starts with that letter (Chinese names by the pinyin of their first
 * character; anything else is "#"). An entry's name is its getName(), or getTitle() if it has no
 * getName(). With setNeedRealIndex(true) only the letters that occur in the list are shown. The
 * list is not reordered.
 */
public class SlideBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final String[] LABEL_GETTERS = {"getName", "getTitle"};
    private static Transliterator toLatin;

    private boolean needRealIndex;
    private LinearLayoutManager mLayoutManager;
    /** Index letter of each entry of mSourceDatas, by position. */
    private final List<String> mTags = new ArrayList<>();
    /** Letters drawn on the bar, top to bottom. */
    private final List<String> mIndexDatas = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedIndex = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        rebuildIndex();
    }

    /**
     * True: show only the letters that occur in the list; false: always A to Z and "#".
     */
    public SlideBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        rebuildIndex();
        return this;
    }

    /**
     * The layout manager of the list to scroll.
     */
    public SlideBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    /**
     * The list's entries, in the order the list shows them. Call again after the list changes.
     */
    public SlideBar setmSourceDatas(List<?> sourceDatas) {
        mTags.clear();
        if (sourceDatas != null) {
            for (Object item : sourceDatas) {
                mTags.add(indexTagOf(labelOf(item)));
            }
        }
        rebuildIndex();
        return this;
    }

    private void rebuildIndex() {
        mIndexDatas.clear();
        for (String letter : INDEX_STRING) {
            if (!needRealIndex || mTags.contains(letter)) {
                mIndexDatas.add(letter);
            }
        }
        pressedIndex = -1;
        requestLayout();
        invalidate();
    }

    private static String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        for (String getter : LABEL_GETTERS) {
            try {
                Method method = item.getClass().getMethod(getter);
                Object value = method.invoke(item);
                return value == null ? "" : value.toString();
            } catch (ReflectiveOperationException ignored) {
                // try the next getter
            }
        }
        return item.toString();
    }

    /**
     * "A".."Z" from the first character (a Chinese character by its pinyin), otherwise "#".
     */
    private static String indexTagOf(String label) {
        String text = label.trim();
        if (text.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(text.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        // Pinyin comes from the platform's transliterator, which Android has from API 29 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Character.UnicodeScript.of(text.codePointAt(0)) == Character.UnicodeScript.HAN) {
            try {
                if (toLatin == null) {
                    toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                String latin = toLatin.transliterate(text.substring(0, Character.charCount(text.codePointAt(0))));
                if (!latin.isEmpty()) {
                    char letter = Character.toUpperCase(latin.charAt(0));
                    if (letter >= 'A' && letter <= 'Z') {
                        return String.valueOf(letter);
                    }
                }
            } catch (RuntimeException e) {
                return "#";
            }
        }
        return "#";
    }

    private float cellHeight() {
        if (mIndexDatas.isEmpty()) {
            return 0;
        }
        float maxCell = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        return Math.min(maxCell, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size());
    }

    private float topOfLetters() {
        // The letters sit as one block in the middle of the bar.
        float used = cellHeight() * mIndexDatas.size();
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - used) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()), widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressedIndex >= 0) {
            canvas.drawColor(0x33000000);
        }
        float cell = cellHeight();
        float top = topOfLetters();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = (cell - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            textPaint.setColor(i == pressedIndex ? 0xFFE8380D : 0xFF666666);
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, top + i * cell + baselineOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - topOfLetters()) / cell);
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    scrollToLetter(mIndexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToLetter(String letter) {
        if (mLayoutManager == null) {
            return;
        }
        int position = mTags.indexOf(letter);
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
