/*
 * Tests LogoEditView on its own, outside an activity: each test resets two static flags, lays out
 * a 540 by 540 view by hand and gives it an EditText for typing. Tests add backgrounds, image
 * stickers and text stickers, send hand-built single- and multi-finger MotionEvents, and check
 * sticker centres, scales and angles along with pixels of the composed bitmap. Image stickers and
 * backgrounds load off the main thread, so sticker and waitFor poll until the result appears. The
 * static last position fields and lookAtLastValues are shared by every view, so one test sets them
 * and setUp clears the flags.
 */
package com.example.logomaker.customViews;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.logomaker.helpers.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoEditViewTest {
    /**
     * PINK is bg_1, BLUE the solid sticker and RED the ellipse sticker, as the pixel checks below
     * use them.
     */
    private static final int PINK = 0xFFFFCDD2, BLUE = 0xFF3949AB, RED = 0xFFE53935;
    /**
     * SOLID is 120x180 and ELLIPSE 200x100, per the comments in the tests.
     */
    private static final String SOLID = "stickers_02/sticker_1.png", ELLIPSE = "stickers_01/sticker_1.png";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private LogoEditView v;
    private EditText et;

    @Before
    public void setUp() {
        // Both are static and outlive a test, and lookAtLastValues is set on purpose in the setPos
        // test, so each test starts with them off.
        LogoEditView.DRAW_MODE = false;
        LogoEditView.lookAtLastValues = false;
        v = new LogoEditView(ctx);
        // measure and layout give the view its 540 square size without attaching it to a window.
        int size = View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY);
        v.measure(size, size);
        v.layout(0, 0, 540, 540);
        // Text set on this EditText reaches the last text sticker, as the typing test shows.
        v.setFakeEditText(et = new EditText(ctx));
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private LogoEditView.Img sticker(String path) throws InterruptedException {
        // addSticker returns before the image is loaded, so a new sticker is detected by the last
        // image's identity changing.
        LogoEditView.Img before = v.getLastImage();
        v.addSticker(path);
        waitFor(() -> v.getLastImage() != before);
        return v.getLastImage();
    }

    /** Sends one event; xy holds x,y of each finger down. */
    private void touch(int action, float... xy) {
        // Pointer ids run 0 to n-1, so each pointer's id equals its index; precision is 1 and
        // every other field is 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // No looper is run after dispatch; the checks that follow each event read the new position
        // at once.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(ACTION_DOWN, x0, y0);
        touch(ACTION_MOVE, x1, y1);
        touch(ACTION_UP, x1, y1);
    }

    private void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** got is within 7 per channel of one of wants (the PNGs' gamma chunks shift decoded colours a little). */
    private static void assertNear(int got, int... wants) {
        // The test is strictly below 8, so each channel may differ by 7 at most: 0xFFFFCDD2 passes
        // against 0xFFFFCDD9 and fails against 0xFFFFCDDA.
        assertTrue(Integer.toHexString(got), Arrays.stream(wants).anyMatch(w -> IntStream.of(0, 8, 16, 24)
                .allMatch(s -> Math.abs((w >> s & 255) - (got >> s & 255)) < 8)));
    }

    private static int count(Bitmap b, int color) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Counts exact matches only, with no tolerance; it is used for text colours, which are
        // drawn rather than decoded from a PNG.
        return (int) Arrays.stream(px).filter(p -> p == color).count();
    }

    @Test
    public void backgroundsAreAddedPickedAtRandomAndRemoved() throws Exception {
        v.addBg("backgrounds/bg_1.png");
        waitFor(v::hasBg);
        assertNear(v.getBitmap().getPixel(539, 539), PINK);
        v.removeBg();
        assertFalse(v.hasBg());
        // Without a background nothing is drawn underneath, so the centre pixel is 0, fully
        // transparent.
        assertEquals(0, v.getBitmap().getPixel(270, 270));
        v.setRandomBg();
        waitFor(v::hasBg);
        // A random background may be any of the three, so each colour is accepted.
        assertNear(v.getBitmap().getPixel(0, 0), PINK, 0xFFBBDEFB, 0xFFC8E6C9);
        v.removeBg();
        v.addBg(ELLIPSE); // 200x100: kept 540 wide in its own shape
        waitFor(v::hasBg);
        // The private field is read by reflection to check the loaded size directly.
        Field field = LogoEditView.class.getDeclaredField("mBackground");
        field.setAccessible(true);
        Bitmap bg = (Bitmap) field.get(v);
        // 200x100 scaled to a width of 540 gives 540x270.
        assertEquals("540x270", bg.getWidth() + "x" + bg.getHeight());
    }

    @Test
    public void sixthStickerReplacesTheOldest() throws Exception {
        // The solid sticker is moved to (100, 150) so the four ellipses that follow, placed at the
        // centre, do not cover it.
        sticker(SOLID).setPos(100, 150, 1, 1, 0);
        for (int i = 0; i < 4; i++) sticker(ELLIPSE);
        // With five stickers the first is still drawn.
        assertNear(v.getBitmap().getPixel(100, 150), BLUE);
        sticker(ELLIPSE);
        Bitmap b = v.getBitmap();
        // Adding the sixth removed the solid sticker, the oldest, leaving (100, 150) transparent.
        assertEquals(0, b.getPixel(100, 150));
        assertNear(b.getPixel(270, 270), RED);
    }

    @Test
    public void textStickerCaretBlinksWhileFocused() {
        v.addTextSticker();
        assertEquals("TEXT", v.getLastTextStickerText().trim());
        // This first frame has no caret.
        Bitmap plain = v.getBitmap();
        idleFor(300);
        // At 300 ms the caret is drawn, so the frame differs; at 550 ms it matches again.
        assertFalse(plain.sameAs(v.getBitmap()));
        idleFor(250);
        assertTrue(plain.sameAs(v.getBitmap()));
        idleFor(250);     // caret on again
        v.loseFocusTextSticker();
        idleFor(600);
        // Once focus is lost, the frame 600 ms later shows no caret.
        assertTrue(plain.sameAs(v.getBitmap()));
    }

    @Test
    public void typingColourAndFontApplyToTheTextSticker() {
        v.addTextSticker();
        // Focus is dropped first so the caret cannot change any of the bitmaps compared below.
        v.loseFocusTextSticker();
        Bitmap text = v.getBitmap();
        et.setText("Logo");
        // Typing goes straight to the sticker, with no looper run needed.
        assertEquals("Logo", v.getLastTextStickerText());
        Bitmap typed = v.getBitmap();
        assertFalse(text.sameAs(typed));
        assertTrue(count(typed, Color.WHITE) > 0);
        v.setTextColor(Color.RED);
        Bitmap red = v.getBitmap();
        assertTrue(count(red, Color.RED) > 0);
        // Red replaces the default white: no pixel is white any more.
        assertEquals(0, count(red, Color.WHITE));
        v.setLastStickerTextFont(Typeface.createFromAsset(ctx.getAssets(), "fonts/DejaVuSerif-Bold.ttf"));
        assertFalse(red.sameAs(v.getBitmap()));
        int width = v.getLastImage().getDrawable().getIntrinsicWidth();
        et.setText("Logo maker"); // the drawable's size follows its text
        // The longer text widens the drawable's intrinsic size.
        assertTrue(v.getLastImage().getDrawable().getIntrinsicWidth() > width);
    }

    @Test
    public void oneFingerDragsTextAndImageStickers() throws Exception {
        v.addTextSticker();
        LogoEditView.Img text = v.getLastImage();
        // The text sticker sits at the centre, so a drag from (270, 270) moves it by (30, 160) to
        // (300, 430).
        drag(270, 270, 300, 430);
        assertEquals(300, text.getCenterX(), 0.01);
        assertEquals(430, text.getCenterY(), 0.01);
        LogoEditView.Img image = sticker(SOLID);
        // The text has moved away, so this drag from the centre takes the newly added solid
        // sticker.
        drag(270, 270, 200, 150);
        assertEquals(200, image.getCenterX(), 0.01);
        assertEquals(150, image.getCenterY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndTurnWithinLimits() throws Exception {
        LogoEditView.Img s = sticker(SOLID);
        // Fingers 60 apart horizontally, about the midpoint (270, 270).
        touch(ACTION_DOWN, 240, 270);
        touch(ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 240, 270, 300, 270);
        // They end 120 apart vertically about the same midpoint: twice the distance and a quarter
        // turn, so scale 2, angle pi/2, and the centre stays at 270.
        touch(ACTION_MOVE, 270, 210, 270, 330);
        assertEquals(2, s.getScaleX(), 1e-4);
        assertEquals(Math.PI / 2, s.getAngle(), 1e-4);
        assertEquals(270, s.getCenterX(), 0.01);
        // 240 apart against the starting 60 gives 4, which setPos refuses, so the scale stays 2.
        touch(ACTION_MOVE, 270, 150, 270, 390);     // 4x: past the limit of 3, refused
        assertEquals(2, s.getScaleX(), 1e-4);
        // 4 apart against 60 gives 1/15, about 0.067, which is also refused.
        touch(ACTION_MOVE, 270, 268, 270, 272);     // 1/15: below 0.1, refused
        assertEquals(2, s.getScaleX(), 1e-4);
        // lifting the first finger hands the drag to the second without a jump
        touch(ACTION_POINTER_UP, 270, 210, 270, 330);
        // The second finger continues from (270, 330) to (290, 340), a move of (20, 10) that takes
        // the centre from (270, 270) to (290, 280).
        touch(ACTION_MOVE, 290, 340);
        assertEquals(290, s.getCenterX(), 0.01);
        assertEquals(280, s.getCenterY(), 0.01);
        assertEquals(2, s.getScaleX(), 1e-4);
        touch(ACTION_UP, 290, 340);
        // turned, it spans x 110..470 and y 160..400: (120, 280) is outside its unturned box
        drag(120, 280, 130, 290);
        assertEquals(300, s.getCenterX(), 0.01);
    }

    @Test
    public void touchOnTransparentPixelFallsThroughToTheStickerBelow() throws Exception {
        LogoEditView.Img solid = sticker(SOLID), ellipse = sticker(ELLIPSE);
        // The ellipse, x 170 to 370 and y 220 to 320, is on top, but its corner is transparent, so
        // the solid sticker beneath moves by (10, 10) to (280, 280).
        drag(215, 225, 225, 235);     // the ellipse's transparent corner, over the solid one
        assertEquals(280, solid.getCenterX(), 0.01);
        assertEquals(270, ellipse.getCenterX(), 0.01);
        // The sticker that was dragged becomes the last image.
        assertSame(solid, v.getLastImage());
        drag(340, 190, 340, 200);     // the solid one's far corner
        // (340, 190) lies above the ellipse's box, on the solid sticker's right edge, so the drag
        // moves it by 10 to y 290.
        assertEquals(290, solid.getCenterY(), 0.01);
    }

    @Test
    public void getBitmapComposesAndRemoveCallsEmptyIt() throws Exception {
        v.addBg("backgrounds/bg_1.png");
        waitFor(v::hasBg);
        sticker(SOLID);
        Bitmap b = v.getBitmap();
        assertNear(b.getPixel(270, 270), BLUE);
        assertNear(b.getPixel(10, 10), PINK);
        // Removes the last sticker only; the background stays.
        v.removeLastImage();
        Bitmap bg = v.getBitmap();
        assertNear(bg.getPixel(270, 270), PINK);
        sticker(SOLID);
        v.addTextSticker();
        // Clears both image and text stickers, leaving a bitmap that matches the background alone.
        v.removeAllImages();
        assertNull(v.getLastImage());
        assertTrue(bg.sameAs(v.getBitmap()));
    }

    @Test
    public void setPosKeepsFiftyPixelsOnScreenAndScaleBetweenTenthAndThree() throws Exception {
        LogoEditView.Img s = sticker(SOLID);    // 120x180 in a 540x540 view
        // At scale 1 the half width is 60, so x 550 puts the left edge at 490, the last value
        // keeping 50 pixels of the 540 wide view on screen.
        assertTrue(s.setPos(550, 270, 1, 1, 0));     // left edge at 490
        assertFalse(s.setPos(551, 270, 1, 1, 0));
        assertEquals(550, s.getCenterX(), 0);        // a refusal keeps the last accepted values
        // x -11 leaves the right edge at 49 and y -41 the bottom at 49, one short of 50.
        assertFalse(s.setPos(-11, 270, 1, 1, 0));    // right edge at 49
        assertFalse(s.setPos(270, -41, 1, 1, 0));    // bottom edge at 49
        assertFalse(s.setPos(270, 581, 1, 1, 0));    // top edge at 491
        // Scale is accepted from 0.1 to 3 inclusive; just outside either end the call returns
        // false.
        assertTrue(s.setPos(270, 270, 3, 3, 1));
        assertFalse(s.setPos(270, 270, 3.01f, 3.01f, 0));
        assertEquals(3, s.getScaleX(), 0);
        assertEquals(1, s.getAngle(), 0);
        assertTrue(s.setPos(270, 270, 0.1f, 0.1f, 0));
        assertFalse(s.setPos(270, 270, 0.09f, 0.09f, 0));
        assertEquals(0.1f, s.getScaleY(), 0);

        // The static last values are set directly here, standing in for what a selected sticker
        // would leave.
        LogoEditView.lastX = 200; // as the last selected sticker left them
        LogoEditView.lastY = 150;
        LogoEditView.lastScaleX = LogoEditView.lastScaleY = 2;
        LogoEditView.lastAngle = 1;
        LogoEditView.lookAtLastValues = true; // the next sticker takes them, once
        LogoEditView.Img next = sticker(SOLID);
        assertEquals(200, next.getCenterX(), 0);
        assertEquals(2, next.getScaleY(), 0);
        assertEquals(1, next.getAngle(), 0);
        // The flag is cleared after one sticker uses it.
        assertFalse(LogoEditView.lookAtLastValues);
    }

    @Test
    public void textSizeIsClampedToAFifthAndFiveTimes() {
        TextDrawable d = new TextDrawable(ctx.getResources(), "TEXT");
        // Clamped from 0.2 to 5: 50 gives the same width as 5 and 0.01 the same as 0.2, while 0
        // leaves the width at its size-1 value.
        d.setTextSize(1);
        int base = d.getIntrinsicWidth();
        d.setTextSize(0);
        assertEquals(base, d.getIntrinsicWidth());
        d.setTextSize(5);
        int max = d.getIntrinsicWidth();
        d.setTextSize(50);
        assertEquals(max, d.getIntrinsicWidth());
        d.setTextSize(0.2f);
        int min = d.getIntrinsicWidth();
        d.setTextSize(0.01f);
        assertEquals(min, d.getIntrinsicWidth());
        assertTrue(min < base && base < max);

        v.addTextSticker();
        v.getLastImage().setPos(270, 270, 2, 2, 0); // a text sticker's size follows the scale it is given
        d.setTextSize(2);
        // The text sticker at scale 2 is as wide as a TextDrawable of the same text at size 2.
        assertEquals(d.getIntrinsicWidth(), v.getLastImage().getDrawable().getIntrinsicWidth());
    }
}
