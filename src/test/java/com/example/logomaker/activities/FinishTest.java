/*
 * Robolectric tests of the path from the editor to FinishActivity. Each test opens EditActivity
 * and lets the default background appear, composes a logo through menu clicks, grid picks and
 * touch drags, then presses next. The helper next captures the intent the editor started and
 * builds FinishActivity from it, and the tests read pixels of the preview bitmap and check what
 * save and discard do.
 */
package com.example.logomaker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.logomaker.R;
import com.example.logomaker.managers.NajTimAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishTest {
    private EditActivity editor;

    @Before
    public void openEditor() {
        NajTimAdManager.instance = null;
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        // 600 ms is past the point at which the default background appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the default background shows
    }

    @Test
    public void nextComposesBackgroundFrameAndStickersWithoutHandles() throws Exception {
        ViewGroup canvas = editor.findViewById(R.id.edit_view);
        ImageView bg = (ImageView) canvas.getChildAt(0), frame = (ImageView) canvas.getChildAt(1);
        ViewGroup stickers = (ViewGroup) canvas.getChildAt(2);
        // The default background already holds a drawable, so the picked one is detected by a
        // change of identity.
        Object defaultBg = bg.getDrawable();
        click(R.id.btn_bgd);
        click(R.id.btn_add_bg);
        pick(0); // bg_1, #FFCDD2
        waitFor(() -> bg.getDrawable() != defaultBg);
        click(R.id.btn_add_frame);
        pick(0); // frame_1, dark outline
        waitFor(() -> frame.getDrawable() != null);
        click(R.id.btn_sticker);
        pick(0); // red ellipse of set 01: lands top left, 260x130
        waitFor(() -> stickers.getChildCount() == 1);
        click(R.id.btn_text);
        click(R.id.btn_add_text);
        View text = stickers.getChildAt(1); // 260x180 at the top left: drag it to x 60, y 150
        // Event coordinates are relative to the text view: down at its centre (130, 90), then a
        // move of (60, 150) that carries its top left corner to (60, 150).
        touch(text, MotionEvent.ACTION_DOWN, 130, 90);
        touch(text, MotionEvent.ACTION_MOVE, 190, 240);
        touch(text, MotionEvent.ACTION_UP, 190, 240);

        // Only the preview shown by FinishActivity is checked, so this verifies what next passes
        // along, not the editor's own canvas.
        Bitmap logo = preview(next());
        assertColor(0xFFFFCDD2, logo.getPixel(160, 140));  // background between the stickers
        assertColor(0xFF263238, logo.getPixel(5, 160));    // frame outline
        assertColor(0xFFE53935, logo.getPixel(130, 65));   // image sticker
        assertColor(0xFFFFCDD2, logo.getPixel(235, 105));  // not its orange scale handle
        assertColor(0xFFFFCDD2, logo.getPixel(85, 175));   // not the text's red delete handle
        // The text's box after the drag runs from x 60 to 320 and y 150 to 330, and one exactly
        // white pixel inside an inner window is enough to show its glyphs were drawn.
        boolean white = false;                              // the white text
        for (int x = 110; x < 270; x++)
            for (int y = 200; y < 280; y++)
                white |= logo.getPixel(x, y) == 0xFFFFFFFF;
        assertTrue(white);
    }

    @Test
    public void saveWritesTheLogoAsPngAndDiscardGoesBack() throws Exception {
        // Nothing was added, so the logo is the untouched canvas.
        FinishActivity finish = next();
        Bitmap logo = preview(finish);
        assertColor(0xFFBDBDBD, logo.getPixel(160, 160)); // untouched canvas: default background

        finish.findViewById(R.id.btn_save).performClick();
        // The file is looked for right after the click, so the save finishes within it, in the
        // app's Pictures directory under external files.
        File[] saved = finish.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(saved[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // PNG is lossless, so decoding the saved bytes must give back the preview pixel for pixel.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(logo));

        finish.findViewById(R.id.btn_discard).performClick();
        // Discard finishes only FinishActivity; the editor stays open beneath it.
        assertTrue(finish.isFinishing());
        assertFalse(editor.isFinishing());
    }

    private FinishActivity next() {
        click(R.id.btn_next);
        // The shadow records the intent rather than starting it, so the activity is built here
        // from that intent and gets its extras.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FinishActivity.class, next).setup().get();
    }

    private static Bitmap preview(FinishActivity finish) {
        return ((BitmapDrawable) ((ImageView) finish.findViewById(R.id.logo_preview)).getDrawable()).getBitmap();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Waits 100 ms so delayed panel changes after a click have run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void pick(int item) {
        RecyclerView grid = editor.findViewById(R.id.options_recycler);
        // Runs no looper; callers follow each pick with waitFor because the image loads off the
        // main thread.
        grid.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.image_holder).performClick();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and event times are both 0; idle() then runs whatever the event posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    // the asset PNGs carry gAMA/cHRM chunks, so decoded colours move by a few levels
    private static void assertColor(int expected, int actual) {
        // Checks each of the four channels within 8 levels either way, with the actual colour in
        // hex as the failure message.
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(actual), expected >> shift & 255, actual >> shift & 255, 8);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Same bound as in the editor tests, about 3 s in all, but runs only tasks already due and
        // never moves the looper's clock forward.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
