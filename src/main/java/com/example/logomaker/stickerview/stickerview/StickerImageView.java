/*
 * Shows a bitmap, resource or drawable as a sticker. getMainView lazily builds one stretched
 * ImageView, and the setters then fill it. Each control-visibility change re-hides the edit-text
 * control, so image stickers keep it hidden. An owner id string is stored for callers to read
 * back.
 */
package com.example.logomaker.stickerview.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {
    private String owner_id;
    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOwnerId(String owner) {
        owner_id = owner;
    }

    public String getOwnerId() {
        return owner_id;
    }

    /**
     * Creates the ImageView once and reuses it afterwards; FIT_XY stretches the image to the
     * view's bounds without keeping its aspect ratio.
     */
    @Override
    public View getMainView() {
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (getImageEditText() != null) {
            getImageEditText().setVisibility(GONE);
        }
        return iv_main;
    }

    /**
     * The image setters and getImageBitmap assume getMainView has already run, since iv_main is
     * created only there.
     */
    public void setImageBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }

    public void setImageResource(int res) {
        iv_main.setImageResource(res);
    }

    public void setImageDrawable(Drawable drawable) {
        iv_main.setImageDrawable(drawable);
    }

    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) iv_main.getDrawable()).getBitmap();
    }

    @Override
    public void setControlsVisibility(boolean visible) {
        super.setControlsVisibility(visible);
        iv_edit_text.setVisibility(View.GONE);
    }
}
