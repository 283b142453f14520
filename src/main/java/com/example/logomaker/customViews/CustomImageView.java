/*
 * An image view that can mark itself as chosen by drawing an overlay bitmap, loaded by Glide from
 * a drawable resource, stretched over its whole area on top of its normal image. The size recorded
 * in onSizeChanged sets the overlay's rectangle, and setSelected and deselect only flip a flag and
 * ask for a redraw, so onDraw decides on each pass whether the overlay appears.
 */
package com.example.logomaker.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.logomaker.R;

public class CustomImageView extends AppCompatImageView {

    private Context mContext;
    private int mHeight;
    private int mWidth;
    private AttributeSet mAttrs;
    private int mStyle;
    /**
     * Read by onDraw. The overlay is drawn only when this flag is set and the bitmap has arrived.
     */
    private boolean mIsSelected;
    private Bitmap mSelectedBmp;

    public CustomImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each constructor calls this, so every instance starts its own overlay load as soon as it is
     * built.
     */
    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        mAttrs = attrs;

        // The overlay loads asynchronously, so it stays null until Glide delivers it; a button
        // selected before then is redrawn with it.
        Glide.with(mContext).asBitmap().load(R.drawable.option_selected).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mSelectedBmp = resource;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw's target rectangle. Before the first size change both are 0, which gives
        // an empty rectangle.
        mHeight = h;
        mWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the overlay has loaded, a selected button draws without it.
        if (mIsSelected && mSelectedBmp != null)
            canvas.drawBitmap(mSelectedBmp, null, new Rect(0,0,mWidth, mHeight), null);

    }

    /**
     * This takes no argument, so it is an overload beside View.setSelected(boolean). It leaves the
     * view's own selected state untouched and only sets the overlay flag.
     */
    public void setSelected() {
        mIsSelected = true;
        invalidate();
    }

    public void deselect() {
        mIsSelected = false;
        invalidate();
    }
}
