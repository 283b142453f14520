/*
 * Text sticker whose single-line, auto-resizing text view shows a blinking end cursor while the
 * text is edited. editText shows the keyboard and starts a self-restarting CDTimer; each time it
 * finishes, the text is re-read from EditActivity.fakeEditText and a '|' or space is appended in
 * turn. A click, removeFocus or viewDeleted cancels the timer, and onCancel strips the trailing
 * cursor character. mText, mTextColor and mFont are kept so the setters can re-apply all three
 * together.
 */
package com.example.logomaker.stickerview.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.logomaker.activities.EditActivity;
import com.example.logomaker.helpers.CDTimer;
import com.example.logomaker.stickerview.stickerview.util.AutoResizeTextView;

public class StickerTextView extends StickerView
        implements StickerView.StickerListener, CDTimer.CDTTimerListner {
    private int clickCount;
    private long duration;
    private boolean endCursor;
    private View.OnClickListener mOnClickListener;
    private long startTime;
    private String mText;
    private int mTextColor = Color.WHITE;
    private Typeface mFont;
    private AutoResizeTextView tv_main;
    private CDTimer mTimer;

    public StickerTextView(Context context) {
        super(context);
        setOnClickListener(createOnClickListener());
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setListener(this);
        setOnClickListener(createOnClickListener());
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setListener(this);
        setOnClickListener(createOnClickListener());
    }

    private void startTimer() {
        // Blinks a cursor at the end of the text while it is being edited
        mTimer = new CDTimer(200, 200) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // onFinish re-arms the timer each time, so the blinking stops only when the shared
                // edit text is gone or the timer is cancelled.
                if (EditActivity.fakeEditText != null) {
                    endCursor = !endCursor;
                    mText = EditActivity.fakeEditText.getText().toString();
                    // '-' is a sentinel, so empty text skips the trim and shows just "|" or " ".
                    // For example, typed "Ab " loses its trailing space and shows as "Ab|" or "Ab
                    // ", so a real trailing space is trimmed too.
                    char lastChar = '-';
                    if (mText.length() > 0)
                        lastChar = mText.charAt(mText.length() - 1);

                    String displayText = mText;
                    if (lastChar == '|' || lastChar == ' ')
                        displayText = mText.substring(0, mText.length() - 1);
                    displayText = displayText + (endCursor ? "|" : " ");

                    tv_main.setText(displayText);
                    tv_main.setTextColor(mTextColor);
                    tv_main.setTypeface(mFont);
                    mTimer.start();
                }
            }
        }.start(this);
    }

    /**
     * Resetting endCursor makes the next blink start by showing '|'.
     */
    public void removeFocus() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            endCursor = false;
        }
    }

    @Override
    public View getMainView() {
        if (tv_main != null) {
            return tv_main;
        }
        // Built only once. The text size starts at 400 sp, the 50 px margins inset the text from
        // the frame, and the flip control is hidden here as well as in setControlsVisibility.
        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);
        tv_main.setTextSize(400);
        tv_main.setShadowLayer(4f, 0f, 0f, Color.BLACK);
        tv_main.setMaxLines(1);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(50, 50, 50, 50);
        params.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(params);
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }
        return tv_main;
    }

    private OnClickListener createOnClickListener() {
        // A click during editing cancels the blink, leaving whichever cursor character was last
        // shown.
        mOnClickListener = view -> {
            if (mTimer != null && mTimer.isRunning()) {
                mTimer.cancel();
            }
        };
        return mOnClickListener;
    }

    /**
     * mText is stored even before the view exists. Registering the listener here also covers the
     * one-argument constructor, which does not register it.
     */
    public void setText(String text) {
        if (tv_main != null) {
            tv_main.setText(text);
        }
        mText = text;
        super.setListener(this);
    }

    /**
     * Returns the displayed text, which can end in a blink cursor character; returns null before
     * getMainView has run.
     */
    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }

    @Override
    protected void editText() {
        // An unset (zero) shared font colour falls back to white before editing starts.
        if (EditActivity.fontColor == 0) {
            EditActivity.fontColor = Color.WHITE;
        }

        // getMainView builds the text view if needed, before the keyboard is shown and the cursor
        // timer starts.
        if (getMainView() instanceof AutoResizeTextView) {
            EditActivity.me.showKbd();
            startTimer();
        }
    }

    /**
     * Re-applies text, typeface and colour together; both setters need getMainView to have run
     * first.
     */
    public void setTextColor(int color) {
        mTextColor = color;
        tv_main.setText(mText);
        tv_main.setTypeface(mFont);
        tv_main.setTextColor(mTextColor);
    }

    public void setFont(Typeface font, float textFactor) {
        mFont = font;
        tv_main.setTextFactor(textFactor);
        tv_main.setText(mText);
        tv_main.setTypeface(mFont);
        tv_main.setTextColor(mTextColor);
    }

    /**
     * Divides by the scaled density; for example, 30 px at a scaled density of 3.0 gives 10 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }


    @Override
    public void viewDeleted() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void setControlsVisibility(boolean visible) {
        super.setControlsVisibility(visible);
        iv_flip.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        String trimmed = mText;
        char lastChar = '-';
        if (trimmed.length() > 0)
            lastChar = trimmed.charAt(trimmed.length() - 1);

        if (lastChar == '|' || lastChar == ' ')
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        tv_main.setText(trimmed);
    }

}
