/*
 * Renders a logo canvas made of an optional background bitmap (or a grey fill) and a stack of
 * movable image and text items, and lets the user pick, drag, scale and rotate them by touch.
 * Items live in the stickers list in draw order; the last entry is drawn on top and is the one
 * every "last" method reads or changes. Touches go through onTouchEvent to a MultiTouchController,
 * which calls back getDraggableObjectAtPoint, selectObject, getPositionAndScale and
 * setPositionAndScale, and each Img checks a proposed pose in its setPos and keeps or rejects it.
 * A hidden EditText registered with setFakeEditText feeds typed text into the top text item. Glide
 * loads assets asynchronously, so backgrounds and stickers appear only after their callbacks run.
 */
package com.example.logomaker.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.logomaker.helpers.CDTimer;
import com.example.logomaker.helpers.MultiTouchController;
import com.example.logomaker.helpers.StickerDrawable;
import com.example.logomaker.helpers.TextDrawable;
import com.example.logomaker.stickerview.stickerview.StickerImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Serves as the canvas that MultiTouchController moves Img items on, and as the TextDrawable
 * listener, so a text item's own changes trigger a redraw through shouldInvalidate.
 */
public class LogoEditView extends View implements MultiTouchController.MultiTouchObjectCanvas<LogoEditView.Img>, TextDrawable.TextDrawableListener {

    /**
     * Bit flags tested with & against UIMode; UIMode starts with only the rotate bit set, so
     * scaling is uniform and rotation is enabled.
     */
    private static final int UI_MODE_ROTATE = 1;
    private static final int UI_MODE_ANISOTROPIC_SCALE = 2;
    private Context mContext;

    /**
     * When mBackground is non-null it is stretched over the whole view in onDraw and getBitmap;
     * when null, onDraw fills with mBgColor and getBitmap leaves the export transparent.
     */
    private Bitmap mBitmap, mBackground;
    private int mBgColor;
    /**
     * Set in onSizeChanged and zero until the view has been laid out; used as the drawing area,
     * the export size and the bounds for the margin check in Img.setPos.
     */
    private int mWidth, mHeight;

    private AttributeSet mAttrs;

    public static float lastScaleX = 1, lastScaleY = 1, lastX, lastY, lastAngle;     //image's last values(coordinations,scale and angle)
    /**
     * One-shot flag read by Img.load: when true the next loaded item takes the static last pose
     * instead of the default centre, and load then resets it to false.
     */
    public static boolean lookAtLastValues;
    private boolean touchUp;
    /**
     * While true, getDraggableObjectAtPoint returns null and selectObject does nothing, so touches
     * cannot pick or move items.
     */
    public static boolean DRAW_MODE;

    /**
     * Index 0 is drawn first and the last index is drawn on top; selectObject moves a touched item
     * to the end, which makes it the target of the EditText and the "last" methods.
     */
    private ArrayList<Img> stickers = new ArrayList<>();
    int currentImageId = -1;        //currently selected image id
    int nextImageID = 0;      //Each added image has its own id, this var counts them so ids won't be the same

    /**
     * Stored in Img.mType; getLastImageType returns -1 instead when the list is empty.
     */
    public static final int TYPE_STICKER = 1000;
    public static final int TYPE_TEXT = 1001;

    private int UIMode = UI_MODE_ROTATE; //mode

    /**
     * The controller keeps this view as its canvas and calls back into the MultiTouchObjectCanvas
     * methods below while it tracks pointers.
     */
    private MultiTouchController<Img> multiTouchController = new MultiTouchController<>(this);
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();

    /**
     * Receives the selection and drag callbacks raised by selectObject, onTouchEvent and the
     * drag-or-select timer.
     */
    OnSelectInterface listener;


    /**
     * Filled by middlePoint with the average position of the first two pointers.
     */
    private PointF pointMiddle;
    private static final int NONE = 110;
    private static final int DRAG_MODE = 112;
    private static final int RESIZE_MODE = 111;
    private boolean isRotate = false;
    // fallback angle returned by rotation() when a pointer is missing
    private float fallbackAngle;
    /**
     * True from the timer's first tick until it finishes; a touch-up on a text item while it is
     * true counts as a tap on that text rather than a drag.
     */
    private boolean timerRunning;
    private CDTimer dragOrSelectTimer;
    private boolean isImageSelected;

    /**
     * Host callbacks: onSelectImage gets the picked item's id, onSelectText fires when a text item
     * is released while the timer runs, onDragText fires when the timer finishes.
     */
    public interface OnSelectInterface{
        void onSelectImage(int id);
        void onSelectText();
        void onDragText();
    }

    public LogoEditView(Context context) {
        super(context);
        init(context, null);
    }

    public LogoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LogoEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Casts the top item's drawable to TextDrawable, so it needs a non-empty list with text on
     * top: a null from getLastImage gives a NullPointerException and an image item gives a
     * ClassCastException.
     */
    public void setLastImageFont(Typeface typeface) {
        ((TextDrawable) getLastImage().mDrawable).setTypeface(typeface);
        invalidate();
    }

    /**
     * Called by a TextDrawable whose listener is this view, to redraw after the drawable changed
     * itself.
     */
    @Override
    public void shouldInvalidate() {
        invalidate();
    }

    /**
     * Picks one file at random from assets/backgrounds and loads it with Glide; the bitmap is kept
     * at its loaded size and stretched to the view when drawn. The catch covers a failure to list
     * the folder.
     */
    public void setRandomBg() {
        try {
            String[] bgs = mContext.getAssets().list("backgrounds");
            Random r = new Random();
            Glide.with(mContext)
                    .asBitmap()
                    .load("file:///android_asset/backgrounds/" + bgs[r.nextInt(bgs.length)])
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // postInvalidate queues a redraw so the new background shows once
                            // Glide delivers it.
                            mBackground = resource;
                            postInvalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void removeBg() {
        mBackground = null;
        invalidate();
    }

    public boolean hasBg() {
        return mBackground != null;
    }

    /**
     * Removes the top item only when it is text, without unloading its drawable, and redraws
     * either way; an empty list makes get(-1) throw IndexOutOfBoundsException.
     */
    public void removeLastText() {
        if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
            stickers.remove(stickers.size() - 1);
        }
        invalidate();
    }

    /**
     * Image counterpart of removeLastText; here the redraw happens only when an item was actually
     * removed.
     */
    public void removeLastSticker() {
        if (stickers.get(stickers.size() - 1).mType == TYPE_STICKER) {
            stickers.remove(stickers.size() - 1);
            invalidate();
        }
    }

    /**
     * Applies only when the top item is text; with an image on top nothing changes.
     */
    public void setTextColor(int color) {
        if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
            ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setTextColor(color);
            invalidate();
        }
    }

    /**
     * Returns the top text item's text, or the empty string when an image is on top.
     */
    public String getLastTextStickerText() {
        String text = "";
        if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
            text = String.valueOf(((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).getText());
        }
        return text;
    }

    /**
     * Guarded form of setLastImageFont: with an image on top the call changes nothing.
     */
    public void setLastStickerTextFont(Typeface typeface) {
        if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
            TextDrawable textDrawable = ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable);
            textDrawable.setTypeface(typeface);
            invalidate();
        }
    }

    /**
     * Unlike the other top-item methods here it tolerates an empty list; it turns off the focused
     * state of a top text item.
     */
    public void loseFocusTextSticker() {
        if (stickers != null && stickers.size() > 0) {
            if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
                ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setFocused(false);
            }
        }
    }

    /**
     * Exports the scene at view size without the grey fill, so regions with no background stay
     * transparent. onSizeChanged must have run first, because Bitmap.createBitmap rejects a zero
     * width or height.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mBackground != null) {
            canvas.drawBitmap(mBackground, null, new Rect(0, 0, mWidth, mHeight), null);
        }
        // Same order as onDraw, so the top item also ends up on top in the export.
        for (Img img : stickers) {
            img.draw(canvas);
        }
        return bitmap;
    }

    private StickerDrawable stickerDrawable;
    private StickerImageView stickerImage;
    private ArrayList<StickerImageView> imageStickers;

    /**
     * Shared by all three constructors: sets the grey fill colour, a fresh item list, the midpoint
     * holder and the drag-or-select timer.
     */
    public void init(Context context, AttributeSet attrs) {
        stickerImage= new StickerImageView(context);

        this.mContext = context;
        mAttrs = attrs;
        mBgColor = Color.GRAY;
        stickers = new ArrayList<>();
        pointMiddle = new PointF();
        // On each tick the timer marks itself running; when it finishes it clears the flag and
        // reports a drag through listener.onDragText.
        dragOrSelectTimer = new CDTimer(500, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                listener.onDragText();
            }
        };
        startIndex = 0;
    }

    private EditText mStickerEditText;

    /**
     * The EditText is the keyboard target for text items: every edit is copied into the top item
     * when its drawable is a TextDrawable, so edits always land on the last entry and selectObject
     * must move a picked text item there first.
     */
    public void setFakeEditText(EditText editText) {
        mStickerEditText = editText;
        mStickerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (stickers.size() > 0) {
                    if (stickers.get(stickers.size() - 1).mDrawable instanceof TextDrawable) {
                        ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setText(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the finished text again with the same top-item check, so the drawable
                // ends with the EditText's final content.
                if (stickers.size() > 0) {
                    if (stickers.get(stickers.size() - 1).mDrawable instanceof TextDrawable) {
                        ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setText(s);
                    }
                }
            }
        });
    }


    /**
     * Layers from bottom to top: the first entry of imageStickers, the background or grey fill,
     * the items in list order, stickerImage shifted by 250,250, then stickerDrawable in the bounds
     * 250,250,800,800; later draws cover earlier ones.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(imageStickers!=null&&imageStickers.size()>0){
            imageStickers.get(0).draw(canvas);
        }

        if (mBackground != null) {
            canvas.drawBitmap(mBackground, null, new Rect(0, 0, mWidth, mHeight), null);
        } else {
            canvas.drawColor(mBgColor);
        }
        for (Img img : stickers) {
            img.draw(canvas);
        }

        // stickerImage is drawn only once addSticker has given it a bitmap; the catch keeps a
        // NullPointerException there from stopping the frame.
        if (stickerImage != null) {
           try{
                if(stickerImage.getImageBitmap()!=null){
                    canvas.save();
                    canvas.translate(250,250);
                    stickerImage.draw(canvas);
                    canvas.restore();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        if (stickerDrawable != null) {
            stickerDrawable.setBounds(250,250,800,800);
            stickerDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new size becomes the drawing and export area and the bounds that Img.setPos checks
        // against.
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
    }

    /**
     * Puts the top text item into edit state: marks it focused, loads its text into the EditText
     * with the cursor at the end and focuses the field. The keyboard request is posted 100 ms
     * later and runs whether or not the top item is text; setFakeEditText must have run first and
     * the list must not be empty.
     */
    public void showKbd() {
        if (stickers.get(stickers.size() - 1).mType == TYPE_TEXT) {
            ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setFocused(true);
            mStickerEditText.setText(((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).getText());
            mStickerEditText.setSelection(mStickerEditText.getText().length());
            mStickerEditText.requestFocus();
        }
        mStickerEditText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mStickerEditText, InputMethodManager.SHOW_IMPLICIT);
        }, 100);

    }


    /**
     * Drops the EditText's focus and hides the keyboard; turning focusability off and back on
     * leaves the field focusable for the next showKbd or selectObject. Runs on every hit test in
     * getDraggableObjectAtPoint.
     */
    private void clearEditTextFocus() {
        mStickerEditText.clearFocus();
        mStickerEditText.setFocusableInTouchMode(false);
        mStickerEditText.setFocusable(false);
        mStickerEditText.setFocusableInTouchMode(true);
        mStickerEditText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mStickerEditText.getWindowToken(), 0);
        }
    }

    private float oldDistance;

    /**
     * Returns the angle in degrees of the line through pointers 0 and 1. If a pointer index is not
     * available, MotionEvent throws IllegalArgumentException and fallbackAngle is returned
     * instead.
     */
    private float rotation(MotionEvent event) {
        // Example: pointer 0 at (100,100) and pointer 1 at (0,0) give atan2(100,100), which is 45
        // degrees.
        double delta_x, delta_y;
        double radians;
        try {
            float x0 = event.getX(0);
            float x1 = event.getX(1);
            float y0 = event.getY(0);
            float y1 = event.getY(1);
            delta_x = (x0 - x1);
            delta_y = (y0 - y1);
            radians = Math.atan2(delta_y, delta_x);
            radians = Math.toDegrees(radians);
        } catch (IllegalArgumentException e) {
            radians = fallbackAngle;
        }
        return ((float) radians);
    }
    //Determine the space between the first two fingers

    private float spacing(MotionEvent event) {
        // Distance between pointers 0 and 1: (130,140) and (100,100) give sqrt(30*30 + 40*40) =
        // 50. With one pointer, getX(1) throws and the result becomes pointer 0's distance from
        // the view origin.
        float x=0,y=0;
        System.out.println("EVENT COUNT: "+event.getPointerCount());

        try {
            y = event.getY(0) - event.getY(1);
             x = event.getX(0) - event.getX(1);
        }catch (Exception e){
            y = event.getY(0);
            x = event.getX(0);
        }

        return (float) Math.sqrt(x * x + y * y);
    }
    //Calculate the midpoint position of the first two fingers

    private void middlePoint(MotionEvent event) {
        // Needs two pointers, since getY(1) throws with only one down.
        float y = event.getY(0) + event.getY(1);
        float x = event.getX(0) + event.getX(1);
        pointMiddle.set(x / 2, y / 2);
    }

    /**
     * The name is a path relative to the assets root; the callback rescales the result and
     * replaces any earlier background.
     */
    public void addBg(String bg) {
        String bgPath = "file:///android_asset/" + bg;
        Glide.with(mContext)
                .asBitmap()
                .load(bgPath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The ratio is width / 540, and both dimensions are divided by it, so the
                        // result is 540 wide with the source's shape. A 1080x540 source gives
                        // ratio 2 and a 540x270 bitmap.
                        float ratio = resource.getWidth() / (float) 540;
                        mBackground = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() / ratio), (int) (resource.getHeight() / ratio), true);
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * Adds the given text item on top and registers this view as its listener; unlike the
     * no-argument form it neither redraws nor opens the keyboard.
     */
    public void addTextSticker(TextDrawable text) {
        Img img = new Img();
        img.load(text);
        stickers.add(img);
        text.setListener(this);
    }

    /**
     * Creates an item with the text "TEXT" and puts it on top so the EditText edits it, then opens
     * the keyboard and redraws.
     */
    public void addTextSticker() {
        TextDrawable text = new TextDrawable(mContext.getResources(), "TEXT");
        Img img = new Img();
        img.load(text);
        stickers.add(img);
        text.setListener(this);
        showKbd();
        invalidate();
    }

    /**
     * Starts three independent Glide loads: the asset as a new image item, the same asset as
     * stickerDrawable, and a fixed asset into stickerImage. Each callback runs when its own load
     * finishes, in no set order.
     */
    public void addSticker(String sticker) {
        String stickerPath = "file:///android_asset/" + sticker;
        Glide.with(mContext)
                .asBitmap()
                .load(stickerPath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Caps the list: with five or more items the one at index 0, drawn lowest,
                        // is removed before the new one is added, so adding to five items leaves
                        // five. Text items count toward the cap.
                        if (stickers.size() < 5) {
                            Img img = new Img();
                            img.load(resource);
                            stickers.add(img);
                        } else {
                            stickers.remove(0);
                            Img img = new Img();
                            img.load(resource);
                            stickers.add(img);
                        }
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        Glide.with(mContext).load(stickerPath)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Replaces the drawable that onDraw paints at fixed bounds; no redraw is
                        // requested here, so it shows on the next frame.
                        stickerDrawable=new StickerDrawable(mContext,resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        Glide.with(mContext)
                .asBitmap()
                .load("file:///android_asset/stickers_01/sticker_1.png")
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // layout gives the view a size equal to the bitmap so it has an area to
                        // draw into; its position on the canvas comes from the translate in
                        // onDraw.
                        stickerImage.setImageBitmap(resource);
                        stickerImage.layout(0,0,resource.getWidth(),resource.getHeight());
                       invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN a top-down hit test runs, but hit or miss the event goes on to the
        // controller. On ACTION_UP, a release inside a text item while the timer runs counts as a
        // tap: the host gets onSelectText and the timer is cancelled. Every path returns the
        // controller's result.
        float curX = event.getX();
        float curY = event.getY();


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (stickers != null) {
                boolean hit = false;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).containsPoint(curX, curY)) {
                        hit = true;
                        break;
                    }
                }
                if (hit) {
                    return multiTouchController.onTouchEvent(event);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (stickers != null) {
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    Img img = stickers.get(i);

                    if (img.containsPoint(curX, curY)) {
                        if (img.mType == TYPE_TEXT && timerRunning) {
                            listener.onSelectText();
                            dragOrSelectTimer.cancel();
                        }
                    }
                }
            }
        }
        return multiTouchController.onTouchEvent(event);
    }

    private int startIndex;
    private boolean scaleByX;


    @Override
    public Img getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // Hit test for the controller. Clears EditText focus first, then searches image items
        // top-down and only afterwards text items, so an image lying under a text item is chosen
        // before the text. Image hits must land on a non-transparent pixel. Returns null in
        // DRAW_MODE or when nothing is hit.
        int n = stickers.size();
        if (!DRAW_MODE) {
            Img image;
            clearEditTextFocus();
            float x = touchPoint.getX(), y = touchPoint.getY();
            // image stickers
            for (int i = n - 1; i >= 0; i--) {
                if (stickers.get(i).mType == TYPE_STICKER) {
                    try {
                        if (i == n - 1) {
                            if (stickers.get(n - 1).mDrawable instanceof TextDrawable) {
                                ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setFocused(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    image = stickers.get(i);
                    if (image.containsPoint(x, y)) {
                        // The touch is turned back about the box centre, as containsPoint does,
                        // then its offset is divided by the scale to land on a source-bitmap
                        // pixel, at most the last one. At scale 2 and no turn, a touch 100 px
                        // right of minX reads pixel column 50. Fully transparent pixels let the
                        // touch fall through to stickers below.
                        float[] p = {x, y};
                        Matrix m = new Matrix();
                        m.setRotate((float) (-180 * image.getAngle() / Math.PI),
                                (image.getMinX() + image.getMaxX()) / 2, (image.getMinY() + image.getMaxY()) / 2);
                        m.mapPoints(p);
                        float dx = p[0] - image.getMinX();
                        float dy = p[1] - image.getMinY();
                        dx = dx / image.getScaleX();
                        dy = dy / image.getScaleY();
                        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                        if (bitmap.getPixel(Math.min((int) dx, bitmap.getWidth() - 1),
                                Math.min((int) dy, bitmap.getHeight() - 1)) != Color.TRANSPARENT) {
                            return image;
                        }
                    }
                }
            }
            // text stickers
            for (int i = n - 1; i >= 0; i--) {
                if (stickers.get(i).mType == TYPE_TEXT) {
                    try {
                        // When the top item is text, it loses its focused state as the search
                        // passes it.
                        if (i == n - 1) {
                            if (stickers.get(n - 1).mDrawable instanceof TextDrawable) {
                                ((TextDrawable) stickers.get(stickers.size() - 1).mDrawable).setFocused(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    image = stickers.get(i);
                    if (image.containsPoint(x, y)) {
                        return image;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void getPositionAndScale(Img img, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        // Reports the item's centre, scale and angle. With only the rotate bit set, the controller
        // gets one scale, the average of both axes (scaleX 1 and scaleY 2 give 1.5), and rotation
        // is enabled.
        objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
                (UIMode & UI_MODE_ANISOTROPIC_SCALE) == 0, (img.getScaleX() + img.getScaleY()) / 2,
                (UIMode & UI_MODE_ANISOTROPIC_SCALE) != 0, img.getScaleX(), img.getScaleY(),
                (UIMode & UI_MODE_ROTATE) != 0, img.getAngle());
    }

    @Override
    public boolean setPositionAndScale(Img img, MultiTouchController.PositionAndScale newImgPosAndScale,
                                       MultiTouchController.PointInfo touchPoint) {
        // Forwards the controller's proposal to Img.setPos and redraws only when it is accepted;
        // the returned flag tells the controller whether the pose took.
        currTouchPoint.set(touchPoint);
        boolean ok = img.setPos(newImgPosAndScale);
        if (ok) {
            invalidate();
        }
        return ok;
    }

    @Override
    public void selectObject(Img img, MultiTouchController.PointInfo touchPoint) {
        // Moves the touched item to the end of the list, so it is drawn on top and becomes the
        // target of the EditText and every "last" method. For text items the EditText gets its
        // text with the cursor at the end. The pose goes into the static last values used by a
        // later load with lookAtLastValues. With a null item it only redraws.
        if (!DRAW_MODE) {
            currTouchPoint.set(touchPoint);
            if (img != null) {
                currentImageId = img.id;
                if (listener != null) {
                    listener.onSelectImage(img.id);
                }
                stickers.remove(img);
                stickers.add(img);


                if (img.mDrawable instanceof TextDrawable) {
                    mStickerEditText.setText(((TextDrawable) img.mDrawable).getText());
                    mStickerEditText.setSelection(mStickerEditText.getText().length());
                    mStickerEditText.requestFocus();
                }

                lastX = img.getCenterX();
                lastY = img.getCenterY();
                lastScaleX = img.getScaleX();
                lastScaleY = img.getScaleY();
                lastAngle = img.getAngle();
                isImageSelected = true;
            }
            invalidate();
        }
    }

    public Img getLastImage() {
        if (stickers.size() > 0) {
            return stickers.get(stickers.size() - 1);
        }
        return null;
    }

    public int getLastImageType() {
        if (stickers.size() > 0) {
            return stickers.get(stickers.size() - 1).mType;
        } else {
            return -1;
        }
    }

    /**
     * Unloads and removes the top item; with an empty list nothing happens.
     */
    public void removeLastImage() {
        if (stickers != null && stickers.size() > 0) {
            stickers.get(stickers.size() - 1).unload();
            stickers.remove(stickers.size() - 1);
            invalidate();
        }
    }

    /**
     * Removes by identity, searching from the top; an item not in the list leaves it unchanged. No
     * redraw is requested.
     */
    public void removeImage(LogoEditView.Img img) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i) == img) {
                stickers.get(i).unload();
                stickers.remove(i);
                break;
            }
        }
    }

    /**
     * Unloads each item from the top down before emptying the list; no redraw is requested.
     */
    public void removeAllImages() {
        if (stickers != null) {
            for (int n = stickers.size() - 1; n >= 0; n--) {
                stickers.get(n).unload();
                stickers.remove(n);
            }
            stickers.clear();
        }
    }

    /**
     * One placed item: a drawable with its pose (centre, per-axis scale, angle in radians) and the
     * box minX..maxY that setPos derives from them. The bare lastX, lastScaleX and similar names
     * inside Img refer to the item's own fields, not the view's static ones.
     */
    class Img {
        private int id;
        private boolean firstInit;
        /**
         * Used by setPos: a box whose left edge is past mWidth - 50, or whose right edge is before
         * 50, is rejected, and likewise vertically, so an item cannot be pushed almost off the
         * view.
         */
        private static final float SCREEN_MARGIN = 50.0f;

        /**
         * Sets the drawable's bounds to the scaled box, so size comes from the bounds, then
         * rotates the canvas about the box centre after converting radians to degrees; save and
         * restore keep the rotation from reaching later items.
         */
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                canvas.save();
                float cx = (maxX + minX) / 2;
                float cy = (maxY + minY) / 2;

                mDrawable.setBounds((int) minX, (int) minY, (int) maxX, (int) maxY);
                canvas.translate(cx, cy);
                canvas.rotate(angle * 180.0f / (float) Math.PI);
                canvas.translate(-cx, -cy);
                mDrawable.draw(canvas);
                canvas.restore();
            } else {
                Log.v("testLog", "drawable null");
            }
        }

        private Drawable mDrawable;
        private Bitmap sourceBitmap;
        private float minX, maxX;
        private float minY, maxY;
        private boolean firstLoad;
        private int mType;

        /**
         * Makes this an image item with a fresh id, sized by the bitmap's intrinsic size and
         * placed at scale 1 and angle 0, or given the stored static pose once when
         * lookAtLastValues is set. mWidth / 2 is integer division, so a 1081 px wide view gives a
         * centre of 540.
         */
        public void load(Bitmap bitmap) {
            mType = TYPE_STICKER;
            id = nextImageID++;
            sourceBitmap = bitmap;
            mDrawable = new BitmapDrawable(getResources(), sourceBitmap);
            width = mDrawable.getIntrinsicWidth();
            height = mDrawable.getIntrinsicHeight();
            float xc = mWidth / 2;
            float yc = mHeight / 2;

            if (resourceType == TYPE_TEXT) {
                xc = (float) (displayWidth / 2 + (10 * Math.random()));
                yc = displayHeight / 2;
            }
            System.out.println("STICKER: Width and height: " + mWidth + " : " + mHeight + ", centers: " + xc + " : " + yc);
            firstLoad = false;

            if (lookAtLastValues) {
                setPos(LogoEditView.lastX, LogoEditView.lastY, LogoEditView.lastScaleX, LogoEditView.lastScaleY, LogoEditView.lastAngle);
                lookAtLastValues = false;
            } else
                setPos(xc, yc, 1.0f, 1.0f, 0.0f);
        }

        /**
         * Text counterpart of load(Bitmap): same id and placement rules, with the size taken from
         * the TextDrawable's intrinsic size.
         */
        public void load(TextDrawable mDrawable) {
            mType = TYPE_TEXT;
            id = nextImageID++;
            this.mDrawable = mDrawable;
            width = this.mDrawable.getIntrinsicWidth();
            height = this.mDrawable.getIntrinsicHeight();
            float xc = mWidth / 2;
            float yc = mHeight / 2;

            if (resourceType == TYPE_TEXT) {
                xc = (float) (displayWidth / 2 + (10 * Math.random()));
                yc = displayHeight / 2;
            }
            System.out.println("TEXT: Width and height: " + mWidth + " : " + mHeight + ", centers: " + xc + " : " + yc);
            firstLoad = false;

            if (lookAtLastValues) {
                setPos(LogoEditView.lastX, LogoEditView.lastY, LogoEditView.lastScaleX, LogoEditView.lastScaleY, LogoEditView.lastAngle);
                lookAtLastValues = false;
            } else
                setPos(xc, yc, 1.0f, 1.0f, 0.0f);
        }


        /**
         * After this, draw only logs; callers also take the item out of the list.
         */
        public void unload() {
            mDrawable = null;
        }

        public int getMType() {
            return mType;
        }

        // returns true if minimum and maximum conditions are satisfied.
        public boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) {
            // Half-sizes are the intrinsic half-size times scale: a 200 px wide item at scale 1.5
            // centred at x 300 spans 150..450. On rejection the pose fields roll back to this
            // item's last accepted values while minX..maxY, and so the drawn box, stay unchanged.
            float ws = (width / 2) * scaleX, hs = (height / 2) * scaleY;
            float newMinX = centerX - ws, newMinY = centerY - hs, newMaxX = centerX + ws, newMaxY = centerY + hs;

            // Example: in a 1000 px wide view a box is rejected when minX > 950 or maxX < 50.
            if ((newMinX > mWidth - SCREEN_MARGIN) || (newMaxX < SCREEN_MARGIN)
                    || (newMinY > mHeight - SCREEN_MARGIN) || (newMaxY < SCREEN_MARGIN)) {
                this.centerX = lastX;
                this.centerY = lastY;
                this.scaleX = lastScaleX;
                this.scaleY = lastScaleY;
                this.angle = lastAngle;
                return false;
            }
            // The upper scale bound is 3, or 1.5 when resourceType is TYPE_TEXT; the lower bound
            // is 0.1, and both axes are checked against the same range.
            float limit = 3;
            if (resourceType == TYPE_TEXT) {
                limit = 1.5f;
            }

            if ((scaleX > limit && !firstInit) || (scaleY > limit && !firstInit) ||
                    (scaleX < .1f && !firstInit) || (scaleY < .1f && !firstInit)) {
                this.centerX = lastX;
                this.centerY = lastY;
                this.scaleX = lastScaleX;
                this.scaleY = lastScaleY;
                this.angle = lastAngle;
                return false;
            } else {
                // Text items also receive scaleX as their text size, so the font follows the
                // horizontal scale.
                if (mType == TYPE_TEXT) {
                    ((TextDrawable) mDrawable).setTextSize(scaleX);
                }
                // These are the item's own last values, which both rejection branches restore.
                lastX = centerX;
                lastY = centerY;
                lastScaleX = scaleX;
                lastScaleY = scaleY;

                lastAngle = angle;
                this.centerX = centerX;
                this.centerY = centerY;
                this.scaleX = scaleX>3?3:scaleX;
                this.scaleY = scaleY>3?3:scaleY;
                this.angle = angle;
                minX = newMinX;
                minY = newMinY;
                maxX = newMaxX;
                maxY = newMaxY;
                return true;
            }
        }

        /**
         * A pure rotation matrix can always be inverted, so the false branch is not reached for
         * the angles containsPoint passes.
         */
        public boolean pointInRotatedRect(float[] point, RectF rect, float angle) { // angle in degrees
            Matrix m = new Matrix();
            float[] coordinates = Arrays.copyOf(point, 2);               //Use only two given coordinates

            m.setRotate(angle, rect.centerX(), rect.centerY());            //rotate matrix
            // inverse matrix to unrotate the point. that way we don't need to unrotate the four
            // corners of the rect and can just use RectF.contains(PointF)
            Matrix im = new Matrix();
            if (m.invert(im)) {
                im.mapPoints(coordinates);              //Compute the points changed by the current matrix.
            } else return false;
            return inclusiveContains(rect, coordinates[0], coordinates[1]);               // modified from RectF contains method
        }

        public boolean containsPoint(float x, float y) {
            float[] point = new float[]{x, y};

            RectF rect = new RectF(minX, minY, maxX, maxY);

            // Converts the stored radians to the degrees the matrix expects: an angle of pi/2
            // becomes 90.
            return pointInRotatedRect(point, rect, (float) (180 * angle / Math.PI));
        }

        private float centerX, centerY;
        private float scaleX, scaleY;
        private float width, height;
        private float angle;
        private float lastX, lastY, lastScaleX, lastScaleY, lastAngle;     //image's last values(coordinations,scale and angle)
        private int resourceType;
        private float displayHeight, displayWidth;

        public boolean setPos(MultiTouchController.PositionAndScale newPosAndScale) {
            // Uses the controller's offsets as the new centre; in uniform mode the single scale is
            // applied to both axes.
            return setPos(
                    newPosAndScale.getXOff(),
                    newPosAndScale.getYOff(),
                    (UIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newPosAndScale.getScaleX() : newPosAndScale.getScale(),
                    (UIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newPosAndScale.getScaleY() : newPosAndScale.getScale(),
                    newPosAndScale.getAngle());
        }

        /**
         * Unlike RectF.contains, the right and bottom edges count as inside, so a point exactly on
         * any edge is a hit.
         */
        public boolean inclusiveContains(RectF rect, float x, float y) {
            if (x > rect.right || x < rect.left) {
                return false;
            }

            if (y > rect.bottom || y < rect.top) {
                return false;
            }

            return true;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }

        /**
         * Returns the view's width, not this item's intrinsic width; getHeight likewise returns
         * the view's height.
         */
        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }

        public float getMinX() {
            return minX;
        }

        public float getMaxX() {
            return maxX;
        }

        public float getMinY() {
            return minY;
        }

        public float getMaxY() {
            return maxY;
        }
    }

}
