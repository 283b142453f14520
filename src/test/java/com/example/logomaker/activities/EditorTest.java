/*
 * Robolectric tests that drive EditActivity through its menu buttons with native graphics, so
 * pixels of the composed canvas can be checked. Each test builds a fresh activity, clicks views by
 * id and runs the paused main looper, then checks panel visibility, adapter item counts and canvas
 * colours. Background, frame and font loading finish off the main thread, so the tests poll with
 * await until a layer's drawable or a list changes. The helpers treat edit view children 0, 1 and
 * 2 as the background, frame and sticker layers, and compare colours with a tolerance of 8 per
 * channel.
 */
package com.example.logomaker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.logomaker.R;
import com.example.logomaker.customViews.CustomImageView;
import com.example.logomaker.helpers.Container;
import com.example.logomaker.helpers.KeyboardUtills;
import com.example.logomaker.managers.NajTimAdManager;
import com.example.logomaker.stickerview.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Compared only through near, because colours decoded from the asset PNGs drift by a few
     * levels.
     */
    private static final int GREY = 0xFFBDBDBD; // default_bg
    private EditActivity a;

    @Before
    public void open() {
        // The static is cleared before each activity is built, so no ad manager left by an earlier
        // test carries into this one.
        NajTimAdManager.instance = null;
        // setup() takes the activity through create, start, resume and visible, so its views are
        // measured and laid out before any test runs.
        a = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    private void idle(long ms) {
        // Advances the paused looper's clock by ms and runs every task due by then; with 0 it runs
        // only tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times with a 10 ms sleep, about 3 s of real time, draining the looper
        // each round so results posted back from worker threads are applied.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that never turns true fails the test
        // here rather than letting it go on.
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private View row(int list, int pos) {
        // The position must already be laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private int items() {
        return ((RecyclerView) a.findViewById(R.id.options_recycler)).getAdapter().getItemCount();
    }

    private ImageView layer(int i) { // 0 background, 1 frame
        return (ImageView) a.editView.getChildAt(i);
    }

    private static boolean near(int c, int d) {
        // Shifts of 0, 8, 16 and 24 take blue, green, red and alpha in turn; 0xFFBDBDBD against
        // 0xFFC4BDBD differs by 7 in red and passes, while a difference of 9 in any channel fails.
        for (int s = 0; s < 32; s += 8)
            if (Math.abs((c >> s & 255) - (d >> s & 255)) > 8) return false;
        return true;
    }

    private static String shape(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getWidth() + "x" + b.getHeight();
    }

    private int pixel(int x, int y) {
        return a.editView.getResult().getPixel(x, y);
    }

    @Test
    public void editorOpensOnASquareCanvasShowingDefaultBgAfter500ms() {
        // The canvas is laid out as a 320 by 320 square; the default background is still absent at
        // 400 ms and shows by 500 ms.
        assertEquals(320, a.editView.getWidth());
        assertEquals(320, a.editView.getHeight());
        idle(400);
        assertNull(layer(0).getDrawable());
        idle(100);
        assertTrue(near(GREY, pixel(160, 160)));
        a.editView.layout(0, 0, 320, 300); // a second size change, as when the keyboard resizes it
        // After the second layout pass there are still exactly three children, so a resize adds no
        // further layers.
        assertEquals(3, a.editView.getChildCount());
    }

    @Test
    public void backgroundGridOpensWhileThereIsNoBackground() throws Exception {
        idle(500);
        click(R.id.btn_bgd);
        assertTrue(shown(R.id.sub_menu_layout));
        assertTrue(shown(R.id.options_recycler_holder));
        assertEquals(3, items());
        // By 500 ms the default background already holds a drawable, so a new pick is detected by
        // identity rather than by null.
        Object before = layer(0).getDrawable();
        row(R.id.options_recycler, 1).findViewById(R.id.image_holder).performClick();
        assertFalse(shown(R.id.options_recycler_holder));
        await(() -> layer(0).getDrawable() != before);
        assertTrue(near(0xFFBBDEFB, pixel(160, 160))); // bg_2
        a.editView.addBg("stickers_01/sticker_1.png"); // 200x100: shown 540 wide in its own shape
        // 200x100 scaled to a width of 540 gives 540x270, the 2:1 shape kept.
        await(() -> shape(layer(0)).equals("540x270"));
        // Once a background has been picked, the same button no longer opens the grid.
        click(R.id.btn_bgd);
        assertFalse(shown(R.id.options_recycler_holder));

        click(R.id.btn_remove_bg);
        assertTrue(near(GREY, pixel(160, 160)));
        click(R.id.btn_bgd);
        assertTrue(shown(R.id.options_recycler_holder));

        click(R.id.btn_random_bg);
        assertFalse(shown(R.id.options_recycler_holder));
        await(() -> !a.editView.noResource(1000));
        int c = pixel(160, 160);
        // The random pick may be any of the three backgrounds, so each of their colours is
        // accepted.
        assertTrue(near(0xFFFFCDD2, c) || near(0xFFBBDEFB, c) || near(0xFFC8E6C9, c));
    }

    @Test
    public void frameGridPickRandomAndRemove() throws Exception {
        idle(500);
        click(R.id.btn_bgd);
        click(R.id.btn_add_frame);
        // The frame grid holds two items, against three in the background grid.
        assertEquals(2, items());
        row(R.id.options_recycler, 0).findViewById(R.id.image_holder).performClick();
        await(() -> layer(1).getDrawable() != null);
        assertTrue(near(0xFF263238, pixel(5, 5))); // frame_1's outline over default_bg
        assertTrue(near(GREY, pixel(160, 160)));

        click(R.id.btn_remove_frame);
        // Removing the frame clears the drawable at once, with no waiting.
        assertNull(layer(1).getDrawable());
        assertTrue(near(GREY, pixel(5, 5)));
        click(R.id.btn_random_frame);
        await(() -> layer(1).getDrawable() != null);
        a.editView.addFrame("stickers_02/sticker_1.png"); // 120x180
        // 120x180 scaled by 4.5 to a width of 540 gives 540x810.
        await(() -> shape(layer(1)).equals("540x810"));
    }

    @Test
    public void fontListNeedsATextStickerAndAPickRefontsIt() throws Exception {
        // The private list is read by reflection and held as a live reference, so await sees it
        // grow while the fonts load.
        Field f = EditActivity.class.getDeclaredField("mTypefaces");
        f.setAccessible(true);
        List<?> loaded = (List<?>) f.get(a);
        int fonts = a.getAssets().list("fonts").length;
        // Waits until there is one typeface for each file under assets/fonts.
        await(() -> loaded.size() == fonts);

        click(R.id.btn_text);
        click(R.id.btn_font_selection);
        idle(300);
        // With no text sticker the font list stays hidden, even 300 ms after the click.
        assertFalse(shown(R.id.font_recycler));

        click(R.id.btn_add_text);
        click(R.id.btn_font_selection);
        idle(150);
        // With a text sticker the list appears after a delay: it is still hidden at 150 ms and
        // shown by 200 ms.
        assertFalse(shown(R.id.font_recycler));
        idle(50);
        assertTrue(shown(R.id.font_recycler));
        RecyclerView list = a.findViewById(R.id.font_recycler);
        // The adapter holds one more row than there are font files.
        assertEquals(fonts + 1, list.getAdapter().getItemCount());
        Typeface pick = ((TextView) row(R.id.font_recycler, 2).findViewById(R.id.font_text_view)).getTypeface();
        assertNotNull(pick);
        row(R.id.font_recycler, 2).performClick();
        assertFalse(shown(R.id.font_recycler));
        StickerView sticker = (StickerView) ((ViewGroup) a.editView.getChildAt(2)).getChildAt(0);
        TextView text = (TextView) sticker.getMainView();
        // The same Typeface instance that previews row 2 is set on the sticker's TextView.
        assertSame(pick, text.getTypeface());

        EditText field = a.findViewById(R.id.edit_text);
        field.setText(""); // a font picked for no text still lets later text fit
        click(R.id.btn_font_selection);
        idle(200);
        row(R.id.font_recycler, 1).performClick();
        field.setText("Back to a longer logo");
        idle(20);
        // After a pick made while the text was empty, the longer text still measures no wider than
        // the view, 20 ms later.
        assertTrue(text.getPaint().measureText("Back to a longer logo") <= text.getWidth());
    }

    private boolean lit(View v) { // draws the button; true if option_selected's amber covers its corner
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // near also compares alpha, so the corner must show the translucent overlay alone over the
        // transparent bitmap, not an opaque fill.
        return near(0x66FFB300, b.getPixel(1, 1));
    }

    @Test
    public void menuButtonOverlayFollowsTheOpenSection() throws Exception {
        View bgd = a.findViewById(R.id.btn_bgd), sticker = a.findViewById(R.id.btn_sticker), text = a.findViewById(R.id.btn_text);
        // Before any section is opened, none of the three buttons is lit.
        assertFalse(lit(bgd) || lit(sticker) || lit(text));
        click(R.id.btn_bgd);
        await(() -> lit(bgd));
        click(R.id.btn_text);
        await(() -> lit(text));
        assertFalse(lit(bgd));
        click(R.id.btn_sticker);
        await(() -> lit(sticker));
        assertFalse(lit(text));
        click(R.id.btn_bgd);
        // Opening a section a second time lights its button at once, with no polling.
        assertTrue(lit(bgd));
        assertFalse(lit(sticker));

        Glide.tearDown(); // no cached overlay, so it arrives later, as on first display
        CustomImageView early = new CustomImageView(a);
        // Gives the view an 8 by 8 size, since lit creates a bitmap of the view's size and a zero
        // size would throw.
        early.layout(0, 0, 8, 8);
        early.setSelected(); // selected before its overlay has loaded: drawn without it, then with it
        assertFalse(lit(early));
        await(() -> lit(early));
    }

    // Robolectric gives every view the display's size as its visible display frame, so a keyboard
    // over the window's bottom is the display shrinking under the unchanged window; the layout
    // pass then runs KeyboardVisibilityEvent's global layout listener.
    private void keyboardCovers(int px) {
        View decor = a.getWindow().getDecorView();
        // Lowers the display height by px while the decor view keeps its size, so px pixels of the
        // window read as covered.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - px);
        decor.requestLayout();
        idle(0);
    }

    @Test
    public void mainMenuHidesWhileTheKeyboardIsUp() {
        List<Boolean> toggles = new ArrayList<>();
        // Every keyboard change is recorded; the later expectation of exactly true then false
        // shows that each change is reported once.
        KeyboardUtills.addKeyboardToggleListener(a, toggles::add);
        click(R.id.btn_text);
        click(R.id.btn_add_text);
        // 100 ms gives the posted request time to run before the keyboard is simulated.
        idle(100); // showKbd opens the keyboard on the hidden edit_text
        keyboardCovers(200);
        assertFalse(shown(R.id.menu_holder));
        keyboardCovers(0);
        assertTrue(shown(R.id.menu_holder));
        assertEquals(List.of(true, false), toggles);
    }

    @Test
    public void reformatTextCutsToTheLimitAndPassesTheRest() {
        Container c = Container.getInstance();
        // The text is cut to its first 10 characters, "Logo maker"; text exactly at the limit
        // comes back unchanged, and null is returned as null.
        assertEquals("Logo maker", c.reformatText("Logo maker pro", 10));
        assertEquals("Logo", c.reformatText("Logo", 4));
        assertNull(c.reformatText(null, 15));
    }
}
