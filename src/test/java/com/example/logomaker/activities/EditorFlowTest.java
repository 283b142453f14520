/*
 * Robolectric tests of the editor screen. Each test gets a fresh EditActivity with the ad-manager
 * singleton reset. It clicks buttons and advances the main looper by hand with idleFor, because
 * panels show and hide through delayed posts. The checks cover view visibility, text colour and,
 * through reflection, private state of CustomImageView and NajTimAdManager.
 */
package com.example.logomaker.activities;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.logomaker.R;
import com.example.logomaker.customViews.CustomImageView;
import com.example.logomaker.managers.NajTimAdManager;
import com.example.logomaker.stickerview.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorFlowTest {
    private EditActivity editor;

    @Before
    public void openEditor() {
        NajTimAdManager.instance = null;
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        // 600 ms lets the editor's start-up posts run before any test step.
        idle(600);
    }

    @Test
    public void textColourPickRecoloursTheTextAndConfirmCloses() {
        View picker = editor.findViewById(R.id.color_picker_view), slider = editor.findViewById(R.id.v_lightness_slider);
        click(R.id.btn_text);
        click(R.id.btn_text_color);
        // Waits long enough for a delayed show to have run, so the following check is meaningful.
        idle(250);
        assertEquals(GONE, picker.getVisibility()); // no text sticker, no picker

        click(R.id.btn_add_text);
        click(R.id.btn_text_color);
        // Right after the click the picker is still hidden; it appears only once the 250 ms idle
        // below runs the delayed show.
        assertEquals(GONE, picker.getVisibility());
        idle(250);
        assertVisibility(VISIBLE, picker, slider);
        assertVisibility(GONE, editor.findViewById(R.id.sub_menu_layout));
        // The sticker layer is taken as editView's third child; a change in that child order
        // breaks this lookup.
        ViewGroup stickers = (ViewGroup) editor.editView.getChildAt(2);
        TextView text = (TextView) ((StickerView) stickers.getChildAt(0)).getMainView();
        // Coordinates are local to the picker view; down and up alone recolour the text at once,
        // with no idle needed.
        touch(picker, MotionEvent.ACTION_DOWN, 120, 60); // right edge: hue 0, full saturation
        touch(picker, MotionEvent.ACTION_UP, 120, 60);
        assertEquals(Color.RED, text.getCurrentTextColor());
        // The slider changes the colour on ACTION_DOWN alone; no up event is sent.
        touch(slider, MotionEvent.ACTION_DOWN, 0, 20); // left end: no lightness
        assertEquals(Color.BLACK, text.getCurrentTextColor());

        click(R.id.btn_confirm_color);
        assertVisibility(GONE, picker, slider);
        assertVisibility(VISIBLE, editor.findViewById(R.id.sub_menu_layout));
    }

    @Test
    public void backClosesFontsThenGridThenAsksAndYesLeavesThroughTheBackAd() throws Exception {
        View fonts = editor.findViewById(R.id.font_recycler), grid = editor.findViewById(R.id.options_recycler_holder);
        click(R.id.btn_text);
        click(R.id.btn_add_text);
        click(R.id.btn_font_selection);
        idle(250);
        editor.onBackPressed(); // from the text section: it closes and no button stays selected
        assertVisibility(GONE, fonts, editor.findViewById(R.id.sub_menu_layout));
        // mIsSelected is private, so reflection reads whether the text button still shows as
        // selected.
        Field selected = CustomImageView.class.getDeclaredField("mIsSelected");
        selected.setAccessible(true);
        assertFalse(selected.getBoolean(editor.findViewById(R.id.btn_text)));

        click(R.id.btn_text);
        click(R.id.btn_font_selection);
        idle(250);
        // Opening the sticker grid leaves the fonts list visible, so back has two layers to close
        // in order: fonts first, then the grid.
        click(R.id.btn_sticker);
        assertVisibility(VISIBLE, fonts, grid);
        editor.onBackPressed();
        assertVisibility(GONE, fonts);
        assertVisibility(VISIBLE, grid);
        editor.onBackPressed();
        assertVisibility(GONE, grid);

        // With no panel left, back shows the leave dialog: no keeps the editor open, yes finishes
        // it.
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        // showAd(Back = "1") counted the call; with fire rate 2 no ad is due yet
        Field counter = NajTimAdManager.class.getDeclaredField("fireRateCounter");
        counter.setAccessible(true);
        assertArrayEquals(new int[]{0, 1}, (int[]) counter.get(NajTimAdManager.getInstance()));
    }

    /**
     * Requires the latest dialog to be showing, and that the chosen button dismisses it once
     * pending tasks have run.
     */
    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // idle(0) runs only tasks that are due now; delayed ones wait for a later idle with time.
        idle(0);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0; the receiving views only use the action and the
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void assertVisibility(int expected, View... views) {
        for (View v : views)
            assertEquals(expected, v.getVisibility());
    }

    private static void idle(long ms) {
        // Advances Robolectric's clock by ms and runs every main-looper task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
