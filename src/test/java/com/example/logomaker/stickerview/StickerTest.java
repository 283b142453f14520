/*
 * Drives the editor screen end to end: buttons are clicked with performClick, touches are
 * dispatched as MotionEvents in window coordinates, and the main looper's clock is advanced by
 * hand so posted work and timed cursor blinks run at known points. Each test starts from a fresh
 * ad manager and editor, and reads stickers as children of the canvas frame, where the last child
 * is drawn on top. A helper maps a point in a sticker's own area to the window through every move,
 * turn and scale above it, so drags can hit the handles of turned stickers.
 */
package com.example.logomaker.stickerview;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.logomaker.R;
import com.example.logomaker.activities.EditActivity;
import com.example.logomaker.managers.NajTimAdManager;
import com.example.logomaker.stickerview.stickerview.StickerImageView;
import com.example.logomaker.stickerview.stickerview.StickerTextView;
import com.example.logomaker.stickerview.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private EditActivity activity;
    private ViewGroup canvas;

    @Before
    public void openEditor() {
        NajTimAdManager.instance = null;
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Runs the editor's delayed start-up work, such as its native ad request, before any
        // click.
        idle(600);
        // DrawLayout's layers: background, frame, then the frame layout that holds the stickers
        canvas = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.edit_view)).getChildAt(2);
    }

    /** One icon per stickers_NN folder, set 01 first; set 02 on its icon; a pick keeps its shape. */
    @Test
    public void stickerSetsGridAndAPickThatKeepsTheImageShape() throws Exception {
        click(R.id.btn_sticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.options_recycler_holder).getVisibility());
        // Two sticker sets; the first, shown at once, holds three stickers and the second two.
        assertEquals(2, list(R.id.sticker_recv).getAdapter().getItemCount());
        assertEquals(3, list(R.id.options_recycler).getAdapter().getItemCount());
        // The chosen set's icon gets a background; it is polled for with real waits, not only
        // looper idling.
        waitFor(() -> row(R.id.sticker_recv, 0).getBackground() != null);

        pick(R.id.sticker_recv, 1);
        assertEquals(2, list(R.id.options_recycler).getAdapter().getItemCount());
        waitFor(() -> row(R.id.sticker_recv, 1).getBackground() != null);
        // The mark moves: only the picked set's icon keeps a background.
        assertNull(row(R.id.sticker_recv, 0).getBackground());

        pick(R.id.options_recycler, 0);
        // The picked sticker reaches the canvas asynchronously; the next 20 ms let the grid hide.
        waitFor(() -> canvas.getChildCount() == 1);
        idle(20);
        assertEquals(View.GONE, activity.findViewById(R.id.options_recycler_holder).getVisibility());
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(0);
        ImageView image = (ImageView) sticker.getMainView();
        Drawable picked = image.getDrawable();
        assertEquals(120, picked.getIntrinsicWidth());
        assertEquals(180, picked.getIntrinsicHeight());
        // Width to height must be 2 to 3 like the 120 by 180 image; cross-multiplying keeps this
        // in whole pixels, e.g. 100 by 150 gives 300 = 300.
        assertEquals(image.getWidth() * 3, image.getHeight() * 2);

        click(R.id.btn_sticker); // with a sticker on the canvas the grid stays shut
        assertEquals(View.GONE, activity.findViewById(R.id.options_recycler_holder).getVisibility());
    }

    @Test
    public void dragScaleTurnFlipAndDeleteAndTouchToBringOnTop() throws Exception {
        StickerView a = pickSticker();
        float[] c = centre(a);
        // The canvas is not turned, so a drag of the centre by 30 and 150 px shows as the same
        // translation.
        drag(c, new float[]{c[0] + 30, c[1] + 150});
        assertEquals(30, a.getTranslationX(), 0.01);
        assertEquals(150, a.getTranslationY(), 0.01);

        click(R.id.btn_text);
        click(R.id.btn_add_text);
        StickerView b = (StickerView) canvas.getChildAt(1);
        assertNotNull(activity.findViewById(R.id.btn_add_text));
        tap(centre(a)); // the older sticker comes on top and the sticker menu shows
        assertEquals(a, canvas.getChildAt(1));
        // The text menu is taken out of the view tree, so its button cannot be found, and the
        // sticker menu is in.
        assertNull(activity.findViewById(R.id.btn_add_text));
        assertNotNull(activity.findViewById(R.id.sticker_recv));
        tap(centre(b));
        assertEquals(b, canvas.getChildAt(1));
        assertNotNull(activity.findViewById(R.id.btn_add_text));
        tap(centre(a)); // on top again, so its corners are not under the text

        // 25 px in from the bottom-left corner is the flip handle: it mirrors the content view
        // only, not the sticker frame around it.
        tap(at(a, 25, a.getHeight() - 25));
        assertEquals(-1, a.getMainView().getScaleX(), 0);
        assertEquals(1, a.getScaleX(), 0);

        c = centre(a);
        // The bottom-right handle. The target turns h - c by +90 degrees in screen axes, (dx, dy)
        // to (-dy, dx), and stretches it by 1.2.
        float[] h = at(a, a.getWidth() - 25, a.getHeight() - 25);
        // a quarter turn and 1.2 times as far from the centre
        drag(h, new float[]{c[0] - 1.2f * (h[1] - c[1]), c[1] + 1.2f * (h[0] - c[0])});
        // 312 by 156 is 1.2 times 260 by 130: the size grows while the turn goes to the rotation.
        assertEquals(312, a.getWidth());
        assertEquals(156, a.getHeight());
        assertEquals(90, a.getRotation(), 0.01);
        float[] moved = centre(a);
        // Scaling and turning keep the centre within half a pixel.
        assertEquals(c[0], moved[0], 0.5);
        assertEquals(c[1], moved[1], 0.5);

        tap(at(a, 25, 25));
        // The top-left handle deletes: the sticker is no longer a child of the canvas.
        assertEquals(-1, canvas.indexOfChild(a));
    }

    @Test
    public void addTextTypeAndEditWithABlinkingCursor() {
        click(R.id.btn_text);
        // With no text sticker the colour and font buttons are dimmed to half alpha.
        assertEquals(0.5f, activity.findViewById(R.id.btn_text_color).getAlpha(), 0);
        assertEquals(0.5f, activity.findViewById(R.id.btn_font_selection).getAlpha(), 0);
        click(R.id.btn_add_text);
        StickerTextView text = (StickerTextView) canvas.getChildAt(0);
        assertEquals("TEXT", text.getText());
        assertEquals(1f, activity.findViewById(R.id.btn_text_color).getAlpha(), 0);
        assertEquals(1f, activity.findViewById(R.id.btn_font_selection).getAlpha(), 0);
        EditText field = activity.findViewById(R.id.edit_text);
        idle(100);
        assertTrue(field.hasFocus());
        assertTrue(shadowOf(keyboard()).isSoftInputVisible());
        // Typing in the shared edit field updates the sticker's text.
        field.append("!");
        assertEquals("TEXT!", text.getText());

        // The keyboard is hidden first so that its reopening shows the top-right handle starts
        // editing.
        keyboard().hideSoftInputFromWindow(field.getWindowToken(), 0);
        tap(at(text, text.getWidth() - 25, 25));
        idle(100);
        assertTrue(shadowOf(keyboard()).isSoftInputVisible());
        idle(200);
        // While editing, the text switches between a trailing | and a trailing space every 200 ms.
        assertEquals("TEXT!|", text.getText());
        idle(200);
        assertEquals("TEXT! ", text.getText());
        field.append("?");
        idle(200);
        assertEquals("TEXT!?|", text.getText());
        tap(centre(text));
        // A tap on the sticker's body ends editing and drops the cursor mark; 400 more ms show no
        // further blink.
        assertEquals("TEXT!?", text.getText());
        idle(400);
        assertEquals("TEXT!?", text.getText());
    }

    /**
     * Native graphics give Paint.measureText real widths, which the fit checks rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textFitsItsStickerAndFollowsTheScaleHandleWhichKeepsThreeHandlesRoom() {
        click(R.id.btn_text);
        click(R.id.btn_add_text);
        idle(100);
        StickerView s = (StickerView) canvas.getChildAt(0);
        TextView tv = (TextView) s.getMainView();
        float size = tv.getTextSize();
        // The text is sized to fit the sticker's width.
        assertTrue(tv.getPaint().measureText("TEXT") <= tv.getWidth());

        ((EditText) activity.findViewById(R.id.edit_text)).append(" LOGO");
        idle(20);
        // A longer text makes the size shrink to keep fitting.
        assertTrue(tv.getTextSize() < size);
        assertTrue(tv.getPaint().measureText("TEXT LOGO") <= tv.getWidth());
        size = tv.getTextSize();

        float[] c = centre(s), h = at(s, s.getWidth() - 25, s.getHeight() - 25);
        touch(ACTION_DOWN, h);
        // Held at 0.9 of the way from the centre, the handle scales the sticker to 0.9: 234 by 162
        // is 0.9 times 260 by 180.
        touch(ACTION_MOVE, towards(c, h, 0.9f));
        idle(20);
        assertEquals(234, s.getWidth());
        assertEquals(162, s.getHeight());
        assertTrue(tv.getTextSize() < size);
        touch(ACTION_MOVE, towards(c, h, 0.5f)); // would leave less than three handles of room
        idle(20);
        // The move is refused as a whole: the height holds at 162.
        assertEquals(162, s.getHeight());
        touch(ACTION_MOVE, towards(c, h, 2));
        touch(ACTION_UP, towards(c, h, 2));
        idle(20);
        // The scale is measured from the centre, not from the last point: twice as far gives 520,
        // twice 260.
        assertEquals(520, s.getWidth());
        assertTrue(tv.getTextSize() > size);
    }

    @Test
    public void editingEndsCleanlyHoweverItEnds() throws Exception {
        click(R.id.btn_text);
        click(R.id.btn_add_text);
        StickerTextView text = (StickerTextView) canvas.getChildAt(0);
        EditText field = activity.findViewById(R.id.edit_text);
        // The edit handle's point is taken once and reused, which holds because the text sticker
        // is never moved or turned here.
        float[] edit = at(text, text.getWidth() - 25, 25);
        tap(edit);
        idle(200);
        assertEquals("TEXT|", text.getText());
        tap(edit); // again, while the cursor shows
        field.append("1");
        tap(centre(text));
        // The second tap did not end editing, as the 1 reached the text; the body tap then dropped
        // the cursor mark.
        assertEquals("TEXT1", text.getText());

        // a text sticker below an image sticker, edited through its handle
        StickerView image = pickSticker();
        float[] c = centre(image);
        // Moves the image sticker down so the tap at the edit handle reaches the text sticker
        // below it.
        drag(c, new float[]{c[0], c[1] + 150});
        tap(edit);
        field.append("2");
        idle(200);
        tap(centre(image));
        idle(200);
        // Tapping the image sticker ended the text's editing: the 2 reached it and no cursor mark
        // is left.
        assertEquals("TEXT12", text.getText());

        tap(edit);
        idle(200);
        click(R.id.btn_add_text); // a new text ends the editing of the old one
        field.append("3");
        idle(200);
        // The 3 typed after the new text went to it, not to the old one.
        assertEquals("TEXT12", text.getText());

        StickerTextView second = (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
        tap(at(second, second.getWidth() - 25, 25));
        idle(200);
        pickSticker(); // so does a new image sticker
        field.append("4");
        idle(400);
        // The new text began as TEXT and took only the 3; the 4 typed after the image pick did not
        // reach it, and no cursor mark is left.
        assertEquals("TEXT3", second.getText());
    }

    /**
     * Picks the first set's icon and its first sticker, then returns the new child, appended at
     * the old child count.
     */
    private StickerView pickSticker() throws Exception {
        int count = canvas.getChildCount();
        click(R.id.btn_sticker);
        pick(R.id.sticker_recv, 0); // the set's icon opens its grid even when stickers exist
        pick(R.id.options_recycler, 0);
        waitFor(() -> canvas.getChildCount() > count);
        idle(20);
        return (StickerView) canvas.getChildAt(count);
    }

    private static float[] towards(float[] c, float[] h, float f) {
        // The point f of the way from c to h: 1 gives h, 2 twice as far out, 0.5 halfway.
        return new float[]{c[0] + f * (h[0] - c[0]), c[1] + f * (h[1] - c[1])};
    }

    private InputMethodManager keyboard() {
        return activity.getSystemService(InputMethodManager.class);
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private View row(int id, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so this works only
        // for rows on screen.
        return list(id).findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(int id, int position) {
        row(id, position).findViewById(R.id.image_holder).performClick();
        idle(20);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(20);
    }

    /** The window point of (x, y) in v's own area, through the moves and turns of v and its parents. */
    private static float[] at(View v, float x, float y) {
        float[] p = {x, y};
        // Each level maps the point through the view's own matrix (translation, rotation, scale
        // about its pivot), then adds its left and top to reach its parent's coordinates; the loop
        // stops at the root, whose parent is not a View.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            c.getMatrix().mapPoints(p);
            p[0] += c.getLeft();
            p[1] += c.getTop();
        }
        return p;
    }

    private static float[] centre(View v) {
        return at(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private void touch(int action, float[] p) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, p[0], p[1], 0);
        // Dispatching through the activity routes the event down the whole view tree, so
        // hit-testing picks the target as a real touch would.
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    private void drag(float[] from, float[] to) {
        // One move only: the target sees a single jump from start to end.
        touch(ACTION_DOWN, from);
        touch(ACTION_MOVE, to);
        touch(ACTION_UP, to);
        idle(20);
    }

    private void tap(float[] p) {
        drag(p, p);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s of real time, each running the main-thread messages
        // due now so work from other threads can post its result; the closing assert fails the
        // test on timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
