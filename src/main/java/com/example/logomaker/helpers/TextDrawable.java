/*
 * Draws a single line of text centred in its bounds and blinks a "|" caret after it while focused.
 * Two buffers hold the same text, one with a trailing space and one with the caret. The focus
 * timer flips showIndicator every 250 ms, and draw paints whichever buffer matches. setListener
 * must be called before setText or setFocused(true), because both reach mListener directly.
 */
package com.example.logomaker.helpers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TextDrawable extends Drawable {

    /**
     * Given in sp and turned into pixels in the constructor, so the size follows the user's font
     * scale.
     */
    private static final int DEFAULT_TEXTSIZE = 30;
    private static final int DEFAULT_COLOR = Color.WHITE;
    private TextDrawableListener mListener;

    public void setListener(TextDrawableListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Turning focus on shows the first caret after 250 ms. Turning it off hides the caret without
     * asking for a redraw, so the change appears at the next draw.
     */
    public void setFocused(boolean isFocused) {
        if (isFocused) {
            mFocusTimer.start();
        } else {
            mFocusTimer.cancel();
            showIndicator = false;
        }
    }

    public StringBuilder getText() {
        return mText;
    }

    public void setText(CharSequence inNewText) {
        mText.replace(0, mText.length(), inNewText.toString());
        mTextIndicator.replace(0, mTextIndicator.length(), inNewText.toString().concat("|"));
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 120.6 becomes 121. Unlike
        // the constructor, this text gets no trailing space.
        mIntrinsicWidth = (int) (mPaint.measureText(mText, 0, mText.length()) + 0.5);
        mListener.shouldInvalidate();
    }

    public void setTextColor(int argb) {
        mPaint.setColor(argb);
    }

    private StringBuilder mTextIndicator = new StringBuilder();
    private StringBuilder mText = new StringBuilder();
    private Paint mPaint;
    private Typeface mTypeface;
    /**
     * Base size in pixels that setTextSize multiplies. The paint holds the current scaled size.
     */
    private float textSize;
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;
    private boolean showIndicator;

    /**
     * Restarts itself from onFinish, so it runs until cancelled.
     */
    private final CDTimer mFocusTimer;

    public TextDrawable(Resources res, CharSequence inText) {
        mText.append(inText).append(" ");
        mTextIndicator.append(inText).append("|");

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setTextAlign(Paint.Align.CENTER);

        // text size - use SP for font size
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXTSIZE, res.getDisplayMetrics());
        mPaint.setFlags(mPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        mPaint.setTextSize(textSize);

        // Both buffers hold the text plus one character, so this end index covers all of mText,
        // trailing space included.
        mIntrinsicWidth = (int) (mPaint.measureText(mText, 0, mTextIndicator.length()) + 0.5);
        // With a null argument this returns the font's recommended line spacing, which becomes the
        // height.
        mIntrinsicHeight = mPaint.getFontMetricsInt(null);

        // Blinks the cursor indicator while the drawable is focused
        mFocusTimer = new CDTimer(250L, 250L) {
            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onFinish() {
                // Each 250 ms finish flips the caret and restarts the timer, so blinking continues
                // until setFocused(false) cancels it.
                showIndicator = !showIndicator;
                TextDrawable.this.mListener.shouldInvalidate();
                this.start();
            }
        };
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // With centre alignment, x is the text's midpoint, and y is the baseline, so the glyphs
        // sit above the vertical centre.
        if (showIndicator) {
            canvas.drawText(mTextIndicator, 0, mTextIndicator.length(), bounds.centerX(), bounds.centerY(), mPaint);
        } else {
            canvas.drawText(mText, 0, mText.length(), bounds.centerX(), bounds.centerY(), mPaint);
        }
    }

    @Override
    public int getOpacity() {
        // Text leaves the rest of the bounds see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public void setTypeface(Typeface inTypeface) {
        mTypeface = inTypeface;
        mPaint.setTypeface(mTypeface);
        // Scales the size so the new typeface keeps the current intrinsic width, e.g. text 300 px
        // wide against 200 px intrinsic gives scale 1.5 and size 30 becomes 20; the base size
        // follows, so later setTextSize calls keep it. Empty text keeps its size.
        float scale = getIntrinsicWidth() == 0 ? 1 : mPaint.measureText(mText.toString()) / getIntrinsicWidth();
        mPaint.setTextSize(mPaint.getTextSize() / scale);
        textSize = textSize / scale;
        invalidateSelf();
    }

    public void setTextSize(float factor) {
        // With base 90, a factor of 10 gives 900, capped at 450. A factor of 0.1 gives 9, raised
        // to 18. The width and height are then re-measured at the new size.
        float size = textSize * factor;

        // A zero factor keeps the base size; otherwise clamp to [0.2x, 5x]
        if (factor != 0) {
            if (size > textSize * 5f) {
                size = textSize * 5f;
            } else {
                size = Math.max(size, textSize * 0.2f);
            }
        } else {
            size = textSize;
        }

        mPaint.setTextSize(size);
        mIntrinsicWidth = (int) (mPaint.measureText(mText, 0, mText.length()) + 0.5);
        mIntrinsicHeight = mPaint.getFontMetricsInt(null);
        invalidateSelf();
    }

    public interface TextDrawableListener {
        void shouldInvalidate();
    }
}
