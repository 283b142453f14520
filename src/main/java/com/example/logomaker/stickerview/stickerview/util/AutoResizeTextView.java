package com.example.logomaker.stickerview.stickerview.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view that shrinks its text to fit its bounds. The size given to setTextSize is
 * the upper bound; the fitted size is then divided by the text factor.
 */
public class AutoResizeTextView extends TextView {
    private float mMaxTextSize;
    private float mTextFactor = 1f;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    /**
     * A factor above 1 makes the text smaller than the fitted size, e.g. for a wider font.
     */
    public void setTextFactor(float factor) {
        // Must be above 0; e.g. a fitted 40 px with factor 1.25 gives 32 px.
        mTextFactor = factor;
        fitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize is in px, so the bound is kept in px whatever unit was given.
        mMaxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Also covers size and typeface changes, which both lay the view out again
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Not laid out yet (this also runs from the TextView constructor)
        if (width <= 0 || height <= 0) {
            // During the TextView constructor mTextFactor and mMaxTextSize are still 0, so nothing
            // may be computed then.
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        CharSequence text = getText();
        float size = mMaxTextSize;
        if (!fits(paint, text, size, width, height)) {
            // Binary search for the largest size that fits
            float low = 1, high = mMaxTextSize;
            // Stops within half a pixel; low is 1 or a size that fits, e.g. 64 px takes about 7
            // rounds.
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(paint, text, mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            size = low;
        }
        // super, so mMaxTextSize keeps the bound. The new size lays the view out again, where the
        // same inputs give the same size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / mTextFactor);
    }

    private static boolean fits(TextPaint paint, CharSequence text, float size, int width, int height) {
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // One line only: no wrapping is measured.
        return paint.measureText(text, 0, text.length()) <= width && metrics.bottom - metrics.top <= height;
    }
}
