/*
 * Wraps another Drawable and passes bounds, drawing, alpha, colour filter and opacity through to
 * it, so the inner image fills whatever rectangle this wrapper is given.
 */
package com.example.logomaker.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a sticker image stretched over its own bounds.
 */
public class StickerDrawable extends Drawable {

    private final Drawable mDrawable;

    /**
     * The context is not kept; only the wrapped drawable is stored.
     */
    public StickerDrawable(Context context, Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Without this, the inner drawable would keep its own bounds and draw would not stretch
        // it.
        mDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        mDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }
}
