package com.example.logomaker.stickerview.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.logomaker.R;

/**
 * A movable sticker: the subclass's main view framed by four corner handles (delete top left,
 * edit top right, flip bottom left, scale/rotate bottom right), drawn over its corners.
 */
public abstract class StickerView extends FrameLayout {

    // Handle size in px; it matches the 50 px margins StickerTextView gives its text
    private static final int HANDLE_SIZE = 50;

    public interface StickerSelectionListener {
        void viewSelected(StickerView view);
    }

    public interface StickerListener {
        void viewDeleted();
    }

    ImageView iv_flip;
    ImageView iv_edit_text;
    private ImageView iv_scale;
    private ImageView iv_delete;

    private StickerSelectionListener mSelectionListener;
    private StickerListener mListener;

    // Drag state, in raw (screen) coordinates
    private float mDownX, mDownY;
    private float mStartTranslationX, mStartTranslationY;
    private boolean mMoved;

    // Scale/rotate state
    private float mCenterX, mCenterY;
    private double mStartDistance, mLastDistance, mStartAngle;
    private int mStartWidth, mStartHeight;
    private float mStartRotation;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Handles first, so getMainView can hide the one its sticker does not use
        iv_delete = createHandle(R.drawable.sticker_delete, Gravity.TOP | Gravity.START);
        iv_edit_text = createHandle(R.drawable.sticker_edit, Gravity.TOP | Gravity.END);
        iv_flip = createHandle(R.drawable.sticker_flip, Gravity.BOTTOM | Gravity.START);
        iv_scale = createHandle(R.drawable.sticker_scale, Gravity.BOTTOM | Gravity.END);

        // Below the handles; a main view without its own params fills the whole sticker, so an
        // image keeps the aspect ratio that DrawLayout gives the sticker
        addView(getMainView(), 0);

        // Preset size: half the screen width (a quarter for the height) plus the handles
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // E.g. screen width 1080 gives 640 by 370 px. Set before the sticker is added, so an
        // addView without params keeps this size.
        setLayoutParams(new LayoutParams(screenWidth / 2 + 2 * HANDLE_SIZE, screenWidth / 4 + 2 * HANDLE_SIZE));

        // Any touch inside the sticker but off the handles selects or drags it.
        setOnTouchListener((v, event) -> onBodyTouch(event));
        iv_scale.setOnTouchListener((v, event) -> onScaleTouch(event));
        OnTouchListener tap = (v, event) -> {
            // Tap handles act on release, as a click
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            // Consuming every event keeps a handle tap from reaching the body listener, so it
            // neither selects nor drags the sticker.
            return true;
        };
        iv_delete.setOnTouchListener(tap);
        iv_edit_text.setOnTouchListener(tap);
        iv_flip.setOnTouchListener(tap);
        iv_delete.setOnClickListener(v -> delete());
        iv_edit_text.setOnClickListener(v -> {
            // Typing goes to the topmost sticker, so editing selects this one first, as a touch does
            if (mSelectionListener != null) {
                mSelectionListener.viewSelected(this);
            }
            editText();
        });
        // Mirrors the main view about its vertical axis
        iv_flip.setOnClickListener(v -> getMainView().setScaleX(-getMainView().getScaleX()));
    }

    private ImageView createHandle(int drawable, int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(handle, new LayoutParams(HANDLE_SIZE, HANDLE_SIZE, gravity));
        return handle;
    }

    /**
     * Called from the StickerView constructor, before the subclass's own fields are set, so it
     * must not rely on them; later calls must return the same view.
     */
    public abstract View getMainView();

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    public ImageView getImageEditText() {
        return iv_edit_text;
    }

    public void setSelectionListener(StickerSelectionListener listener) {
        mSelectionListener = listener;
    }

    public void setListener(StickerListener listener) {
        mListener = listener;
    }

    public void setControlsVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        iv_delete.setVisibility(visibility);
        iv_edit_text.setVisibility(visibility);
        iv_flip.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
    }

    public void setControlItemsHidden(boolean hidden) {
        setControlsVisibility(!hidden);
    }

    protected void editText() {
    }

    protected void onScaling(boolean scaleUp) {
    }

    private void delete() {
        ((ViewGroup) getParent()).removeView(this);
        if (mListener != null) {
            mListener.viewDeleted();
        }
    }

    private boolean onBodyTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, since the view's own coordinates shift as it moves under the
                // finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // Each move sets start plus total offset, so rounding never accumulates.
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                mMoved = false;
                if (mSelectionListener != null) {
                    mSelectionListener.viewSelected(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Small jitters of a tap do not count as a drag
                if (!mMoved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                // Past the slop the sticker jumps to the full offset, so it catches up with the
                // finger.
                mMoved = true;
                setTranslationX(mStartTranslationX + dx);
                setTranslationY(mStartTranslationY + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    // A touch that never left the slop counts as a click on the sticker.
                    performClick();
                }
                break;
        }
        return true;
    }

    private boolean onScaleTouch(MotionEvent event) {
        ViewGroup.LayoutParams params = getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartWidth = params.width;
                mStartHeight = params.height;
                mStartRotation = getRotation();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                // The centre on screen; rotation turns about it, so it stays put
                int[] parentLocation = new int[2];
                ((View) getParent()).getLocationOnScreen(parentLocation);
                // getX includes the translation; the default pivot is the view centre, so rotation
                // does not move it.
                mCenterX = parentLocation[0] + getX() + mStartWidth / 2f;
                mCenterY = parentLocation[1] + getY() + mStartHeight / 2f;
                mStartDistance = distanceFromCenter(event);
                mLastDistance = mStartDistance;
                mStartAngle = angleFromCenter(event);
                break;
            case MotionEvent.ACTION_MOVE:
                double distance = distanceFromCenter(event);
                // E.g. 200 px from the centre at down and 300 now: factor 1.5 turns 640 by 370
                // into 960 by 555.
                float factor = (float) (distance / mStartDistance);
                int width = Math.round(mStartWidth * factor);
                int height = Math.round(mStartHeight * factor);
                // Stops shrinking once the handles would crowd the main view
                if (Math.min(width, height) >= 3 * HANDLE_SIZE || distance > mLastDistance) {
                    onScaling(distance > mLastDistance);
                    params.width = width;
                    params.height = height;
                    setLayoutParams(params);
                    // The size grows from the top left, so shift back to keep the centre
                    setTranslationX(mStartTranslationX - (width - mStartWidth) / 2f);
                    setTranslationY(mStartTranslationY - (height - mStartHeight) / 2f);
                    // Updated only when applied, so after a refused shrink any outward move counts
                    // as growing.
                    mLastDistance = distance;
                }
                // Rotation follows the finger even when the size step is refused.
                setRotation(mStartRotation + (float) Math.toDegrees(angleFromCenter(event) - mStartAngle));
                break;
        }
        return true;
    }

    private double distanceFromCenter(MotionEvent event) {
        return Math.hypot(event.getRawX() - mCenterX, event.getRawY() - mCenterY);
    }

    private double angleFromCenter(MotionEvent event) {
        return Math.atan2(event.getRawY() - mCenterY, event.getRawX() - mCenterX);
    }
}
