/*
 * A layout that serves as a logo canvas, stacking a background image, a frame image and a
 * FrameLayout of sticker views, all loaded from app assets through Glide. getResult flattens them
 * into one bitmap. The stickers list follows the stacking order in that FrameLayout, and its last
 * entry counts as the current sticker: font, colour and typed text go to it, and selecting a
 * sticker moves it there. The child views and the result bitmap are set up in onSizeChanged, so
 * work that touches the sticker layer or the result canvas needs a size to have been set first. A
 * separate EditText, passed to setFakeEditText, carries keyboard input into the current text
 * sticker, and the listener is told whether a text or an image sticker became current.
 */
package com.example.logomaker.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.logomaker.R;
import com.example.logomaker.activities.EditActivity;
import com.example.logomaker.helpers.CDTimer;
import com.example.logomaker.stickerview.stickerview.StickerImageView;
import com.example.logomaker.stickerview.stickerview.StickerTextView;
import com.example.logomaker.stickerview.stickerview.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class DrawLayout extends ConstraintLayout implements StickerView.StickerSelectionListener {

    /**
     * Resource kinds that noResource accepts.
     */
    public static final int TYPE_BG = 1000;
    public static final int TYPE_IMAGE_STICKER = 1001;
    public static final int TYPE_TEXT = 1002;

    private Context mContext;
    private AttributeSet mAttrs;
    private int lastZCoordinate = 0;
    private boolean hasBackground;
    private boolean hasFrame;

    /**
     * Returns text only when the last list entry is a text sticker, and null otherwise. The add
     * methods use a non-null result as their test that the topmost sticker is text.
     */
    public String getTextOfLastSticker() {
        if (stickers!= null && stickers.size() > 0 && stickers.get(stickers.size() - 1) instanceof StickerTextView)
            return ((StickerTextView) stickers.get(stickers.size() - 1)).getText();
        else
            return null;
    }

    /**
     * Called from viewSelected and addTextSticker. Both call it without a null check, so a
     * listener must be set before stickers are added or picked.
     */
    public interface DrawLayoutListener {
        void stickerSelected();
        void textSelected();
    }

    private LogoEditView mLogoEditView;
    private FrameLayout mFrameLayout;
    private ImageView mBackground;
    private ImageView mFrame;
    private int mWidth;
    private int mHeight;
    private Bitmap mBitmap;
    private Canvas resultDraw;

    /**
     * The order matches the child order in mFrameLayout: new stickers are appended to both, and
     * viewSelected moves the chosen one to the end of both. The last entry is therefore the
     * topmost sticker and the one being edited.
     */
    private ArrayList<StickerView> stickers;
    /**
     * Dereferenced in viewSelected when a text sticker is picked, so it must be set before then.
     */
    private EditText mFakeEditText;
    private DrawLayoutListener mListener;
    private ViewGroup.LayoutParams logoEditLayoutParams;

    public DrawLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only creates the child views. They are attached in onSizeChanged.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mAttrs = attrs;

        mLogoEditView = new LogoEditView(context, attrs);
        mFrameLayout = new FrameLayout(context, attrs);
        mBackground = new ImageView(context, attrs);
        mFrame = new ImageView(context, attrs);

        stickers = new ArrayList<>();
    }

    public void setListener(DrawLayoutListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;

        // The child views are added here rather than in init, so this runs only once a size is
        // known; further size changes find them added already.
        mBackground.layout(0,0, mWidth, mHeight);
        mFrame.layout(0,0, mWidth, mHeight);
        mLogoEditView.layout(0,0,mWidth, mHeight);
        mFrameLayout.layout(0,0, mWidth, mHeight);

        if (mBackground.getParent() == null) {
            addView(mBackground);
            addView(mFrame);
            addView(mFrameLayout);
        }

        // The params exist because addView attached default ones. Background and frame become a
        // square with the view's width as its side, while the sticker layer gets the full width
        // and height.
        ViewGroup.LayoutParams params = mBackground.getLayoutParams();
        params.width = mWidth;
        params.height = mWidth;
        mBackground.setLayoutParams(params);

        ViewGroup.LayoutParams frameParams = mFrame.getLayoutParams();
        frameParams.width = mWidth;
        frameParams.height = mWidth;
        mFrame.setLayoutParams(frameParams);

        ViewGroup.LayoutParams frameLayoutParams = mFrameLayout.getLayoutParams();
        frameLayoutParams.width = mWidth;
        frameLayoutParams.height = mHeight;
        mFrameLayout.setLayoutParams(frameLayoutParams);

        // A new result bitmap the size of the view, replaced on each size change. getResult paints
        // into it through resultDraw.
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        resultDraw = new Canvas(mBitmap);

        // Shows the default background after a short delay, unless one was picked.
        startTimer();
        invalidate();
    }

    // Shows the default background after a short delay, unless one was picked
    private void startTimer() {
        CDTimer timer = new CDTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Checked only when the timer ends, so a background that has loaded by then is
                // kept.
                if (!hasBackground)
                    mBackground.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_bg));
            }
        };

        timer.start();
    }

    public void addBg(String item) {
        // The item is a path relative to the assets root.
        String path = "file:///android_asset/" + item;
        Glide.with(mContext).asBitmap().load(path).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Scaled to 540 wide, keeping its shape; a 1080 by 540 image gives ratio 2 and a
                // 540 by 270 bitmap.
                float ratio = (float) resource.getWidth() / 540;
                hasBackground = true;
                // The bitmap is set only when it arrives, so hasBackground turns true only after a
                // successful load.
                mBackground.setImageBitmap(Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() / ratio), (int) (resource.getHeight() / ratio), true));
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    public void addFrame(String item) {
        String path = "file:///android_asset/" + item;
        Glide.with(mContext).asBitmap().load(path).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Scaled the same way as in addBg, to a width of 540 with its aspect ratio kept.
                float ratio = (float) resource.getWidth() / 540;
                mFrame.setImageBitmap(Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() / ratio), (int) (resource.getHeight() / ratio), true));
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    public void setRandomBg() {
        try {
            // Picks one file at random from the backgrounds asset folder. A null listing is caught
            // as a NullPointerException and only logged. nextInt needs at least one entry.
            String[] bgFiles = mContext.getAssets().list("backgrounds");
            Random rand = new Random();
            int rnd = rand.nextInt(bgFiles.length);

            String path = "file:///android_asset/backgrounds/" + bgFiles[rnd];
            // Loaded as a Drawable with no rescaling, unlike addBg.
            Glide.with(mContext).load(path).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    hasBackground = true;
                    mBackground.setImageDrawable(resource);
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setRandomFrame() {
        try {
            String[] frameFiles = mContext.getAssets().list("frames");
            Random rand = new Random();
            int rnd = rand.nextInt(frameFiles.length);

            String path = "file:///android_asset/frames/" + frameFiles[rnd];
            Glide.with(mContext).load(path).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    hasFrame = true;
                    mFrame.setImageDrawable(resource);
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the default drawable and clears the flag, so noResource(TYPE_BG) reports true
     * again.
     */
    public void removeBg() {
        mBackground.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_bg));
        hasBackground = false;
        invalidate();
    }

    public void removeFrame() {
        mFrame.setImageDrawable(null);
        hasFrame = false;
        invalidate();
    }

    public void addSticker(String item) {
        String path = "file:///android_asset/" + item;
        Glide.with(mContext).load(path).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                StickerImageView stickerImageView = new StickerImageView(mContext);

                ViewGroup.LayoutParams params = stickerImageView.getLayoutParams();
                // Height follows the image's shape from the sticker's preset width. For example,
                // with a preset width of 300, an image 200 wide and 100 high gives ratio 0.5 and a
                // height of 150.
                float ratio = (float)resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                params.height = (int) (params.width * ratio);
                stickerImageView.setLayoutParams(params);

                stickerImageView.setImageDrawable(resource);
                // The previously topmost text sticker stops being edited, as in viewSelected
                if (getTextOfLastSticker() != null)
                    ((StickerTextView) stickers.get(stickers.size() - 1)).removeFocus();
                // Appended to the list and then to the layer, which keeps both in the same order
                // with the new sticker on top.
                stickers.add(stickerImageView);
                // Registering this layout routes a pick of the sticker to viewSelected.
                stickers.get(stickers.size() - 1).setSelectionListener(DrawLayout.this);
                mFrameLayout.addView(stickers.get(stickers.size() - 1));
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    public void addTextSticker() {
        // The previously topmost text sticker stops being edited, as in viewSelected
        if (getTextOfLastSticker() != null)
            ((StickerTextView) stickers.get(stickers.size() - 1)).removeFocus();
        StickerTextView stickerTextView = new StickerTextView(mContext);
        stickerTextView.setText("TEXT");
        stickers.add(stickerTextView);
        if (stickers != null && stickers.size() > 0)
            stickers.get(stickers.size() - 1).setSelectionListener(DrawLayout.this);
        mFrameLayout.addView(stickers.get(stickers.size() - 1));

        // Makes the new text sticker current and opens the keyboard through the activity's static
        // instance. Typing then reaches the sticker through the fake EditText's watcher.
        mListener.textSelected();
        EditActivity.me.showKbd();
    }

    /**
     * Paints background, then frame, then the sticker layer into the result canvas, so each later
     * layer covers the earlier ones. Background and frame are copied through their constant state
     * so that setBounds does not move the drawables being shown.
     */
    public Bitmap getResult() {

        try {
            Drawable bgDrawable = mBackground.getDrawable().mutate().getConstantState().newDrawable();
            bgDrawable.setBounds(0,0, resultDraw.getWidth(), resultDraw.getHeight());
            bgDrawable.draw(resultDraw);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            Drawable frameDrawable = mFrame.getDrawable().mutate().getConstantState().newDrawable();
            frameDrawable.setBounds(0,0, resultDraw.getWidth(), resultDraw.getHeight());
            frameDrawable.draw(resultDraw);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Control handles are hidden so they stay out of the exported image. Nothing here shows
        // them again.
        for (StickerView stickerView : stickers) {
            stickerView.setControlItemsHidden(true);
        }

        mFrameLayout.draw(resultDraw);

        // Each call returns the same bitmap object, painted over again.
        return mBitmap;
    }

    @Override
    public void viewSelected(StickerView selectedView) {
        // A pick can only come from a sticker in the list, so the list is not empty here.
        if (stickers.get(stickers.size() - 1) instanceof StickerTextView)
            ((StickerTextView) stickers.get(stickers.size() - 1)).removeFocus();
        // Move the selected sticker to the top of the list and of the view stack
        stickers.remove(selectedView);
        stickers.add(selectedView);
        // The parent is the sticker layer. Removing and adding the view puts it last, so it draws
        // on top.
        ViewGroup parent = (ViewGroup) selectedView.getParent();
        parent.removeView(selectedView);
        parent.addView(selectedView);

        if (stickers.get(stickers.size() - 1) instanceof StickerTextView) {
            // The sticker's text is copied into the fake EditText so that keyboard edits continue
            // from it. The watcher then writes the same text back to this sticker, which is now
            // last.
            mFakeEditText.setText(((StickerTextView) stickers.get(stickers.size() - 1)).getText());
            mListener.textSelected();
        }
        else
            mListener.stickerSelected();
    }

    /**
     * Applies only when the topmost sticker is text. Otherwise the call does nothing.
     */
    public void setFontColor(int color) {
        if (stickers!= null && stickers.size() > 0 && stickers.get(stickers.size() - 1) instanceof StickerTextView) {
            ((StickerTextView) stickers.get(stickers.size() - 1)).setTextColor(color);
            stickers.get(stickers.size() - 1).invalidate();
            invalidate();
        }
    }

    public void setFont(Typeface font) {
        if (stickers!= null && stickers.size() > 0 && stickers.get(stickers.size() - 1) instanceof StickerTextView) {
            // Scale by how much wider the text is in the new font than in the default one
            Paint testPaint = new Paint();
            // Both widths use the default paint size; with no text to measure, the new font counts
            // as being as wide as the old one.
            float width1 = testPaint.measureText(((StickerTextView) stickers.get(stickers.size() - 1)).getText());
            testPaint.setTypeface(font);
            float width2 = testPaint.measureText(((StickerTextView) stickers.get(stickers.size() - 1)).getText());

            ((StickerTextView) stickers.get(stickers.size() - 1)).setFont(font, 0.15f + (width1 == 0 ? 1 : width2 / width1));
            stickers.get(stickers.size() - 1).invalidate();
            invalidate();
        }
    }

    /**
     * Each edit is forwarded to the topmost sticker if it is text, and ignored otherwise.
     */
    public void setFakeEditText(EditText editText) {
        mFakeEditText = editText;
        mFakeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (stickers!= null && stickers.size() > 0 && stickers.get(stickers.size() - 1) instanceof StickerTextView)
                    ((StickerTextView) stickers.get(stickers.size() - 1)).setText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Returns true when nothing of the given kind is present. Text and image stickers are found by
     * scanning the list, and the background by its flag. Any other type value gives true.
     */
    public boolean noResource(int resType) {
        if (resType == TYPE_TEXT) {
            for (StickerView sticker : stickers) {
                if (sticker instanceof StickerTextView)
                    return false;
            }
        } else if (resType == TYPE_IMAGE_STICKER) {
            for (StickerView sticker : stickers) {
                if (sticker instanceof StickerImageView)
                    return false;
            }
        } else if (resType == TYPE_BG) {
            return !hasBackground;
        }

        return true;
    }

}
