/*
 * Runs the logo editing screen: a square DrawLayout canvas, a bottom menu with background, sticker
 * and text tabs, and a native ad slot above the menu. Tab buttons call showBackgroundOptions,
 * showStickerOptions or showTextOptions, which inflate that tab's sub-menu and open a shared
 * options grid. Picks made in the grid come back through objectClicked and are passed to editView.
 * The int activeLayout is the shared state that decides which tab button is selected and what gets
 * collapsed on tab switch, back press and Next. The hasNative flag decides whether the ad slot may
 * reappear after the keyboard or a picker hides it.
 */
package com.example.logomaker.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.logomaker.R;
import com.example.logomaker.adapters.FontsAdapter;
import com.example.logomaker.adapters.OptionsAdapter;
import com.example.logomaker.adapters.StickerMenuAdapter;
import com.example.logomaker.customViews.CustomImageView;
import com.example.logomaker.customViews.DrawLayout;
import com.example.logomaker.helpers.CDTimer;
import com.example.logomaker.helpers.Container;
import com.example.logomaker.helpers.KeyboardUtills;
import com.example.logomaker.managers.NajTimAdManager;
import com.example.logomaker.stickerview.stickerview.StickerImageView;
import com.example.logomaker.stickerview.stickerview.StickerTextView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;
import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class EditActivity extends AppCompatActivity implements View.OnClickListener, OptionsAdapter.OptionsListener, StickerMenuAdapter.StickerMenuListener, FontsAdapter.FontListener, DrawLayout.DrawLayoutListener, NajTimAdManager.AdManagerListener
{
    /**
     * Filled from editView.getResult() when Next is pressed, just before FinishActivity starts; it
     * is static, so it is passed without going through the Intent.
     */
    public static Bitmap logoBitmap;
    public static InputMethodManager inputMethodManager;
    public static int fontColor = Color.WHITE;
    public static Typeface font;
    /**
     * Hidden input field behind text stickers; onCreate hands it to editView through
     * setFakeEditText, and showKbd fills it and focuses it.
     */
    public static EditText fakeEditText;
    /**
     * Set to the running instance in onCreate, so other classes can reach this activity through a
     * static field.
     */
    public static EditActivity me;


    /**
     * Tab codes kept in activeLayout; 0 means no tab is selected, which onBackPressedFunction sets
     * after closing the text tab.
     */
    private static final int BG_LAYOUT = 1,STICKER_LAYOUT = 2,TEXT_LAYOUT = 3;

    /**
     * Still holds the previous tab while a show*Options method runs, because onClick assigns the
     * new value only after that call returns.
     */
    private int activeLayout;
    private View.OnClickListener bgClickListener,textClickListener;
    DrawLayout editView;
    private RecyclerView fontRecycler;
    private ArrayList<Typeface> mTypefaces;
    private FontsAdapter fontsAdapter;
    private OptionsAdapter optionsAdapter;
    /**
     * Becomes true only in onNativeLoaded after an ad is placed; each place that hides or shows
     * nativeAdHolder checks it first.
     */
    private boolean hasNative;
    private UnifiedNativeAdView nativeAdHolder;

    private int typefaceIndex = 0;


    /**
     * Opens the soft keyboard over fakeEditText, which starts with the last text sticker's text,
     * so typing edits that sticker.
     */
    public void showKbd()
    {
        if(fakeEditText != null)
        {
            // When the last sticker has no text, the field keeps whatever it already holds.
            if(editView.getTextOfLastSticker() != null)
                fakeEditText.setText(editView.getTextOfLastSticker());
            // give the layout a moment before focusing and opening the keyboard
            fakeEditText.postDelayed(() ->
            {
                try
                {
                    fakeEditText.requestFocus();
                    // Puts the cursor at the end of the existing text; for "Logo" the selection
                    // index is 4.
                    fakeEditText.setSelection(fakeEditText.getText().length());
                    inputMethodManager.showSoftInput(fakeEditText, InputMethodManager.SHOW_IMPLICIT);
                    // The ad is hidden while the keyboard is up. onKeyboardVisibilityChanged
                    // restores it when the keyboard closes, but only if hasNative is set.
                    if(hasNative)
                        nativeAdHolder.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            },100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        NajTimAdManager adManager = new NajTimAdManager(this,false);
        nativeAdHolder = findViewById(R.id.native_ad_u_n_view);
        CDTimer timer;
        // The ad listener and the delayed ad check only run when an ad manager singleton exists.
        if(NajTimAdManager.getInstance() != null)
        {
            NajTimAdManager.getInstance().setAdManagerListener(this);


            // checkIfShouldGetNative reads on-screen rectangles, so it runs from onFinish of this
            // timer rather than directly in onCreate, when views may not yet be laid out.
            timer = new CDTimer(500,500)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {

                }

                @Override
                public void onFinish()
                {
                    checkIfShouldGetNative();
                }
            };timer.start();
        }

        mTypefaces = new ArrayList<>();
        editView = findViewById(R.id.edit_view);
        editView.setListener(this);
        // Makes the canvas square: its height is set to the screen width, so a 1080 px wide screen
        // gives a 1080 × 1080 canvas.
        ViewGroup.LayoutParams lParam = editView.getLayoutParams();
        lParam.height = getResources().getDisplayMetrics().widthPixels;
        editView.setLayoutParams(lParam);
        me = this;

        // Loads every file under assets/fonts into mTypefaces on a background thread, in the order
        // the asset listing returns them. If the listing throws IOException, the stack trace is
        // printed and the list keeps whatever was added before that point.
        Thread th = new Thread(() ->
        {
            try
            {
                String fonts[] = getAssets().list("fonts");
                for (String font : fonts)
                {
                    String path = "fonts/"+font;
                    Typeface fontType = Typeface.createFromAsset(getAssets(),path);
                    mTypefaces.add(fontType);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        });
        th.start();



        fontRecycler = findViewById(R.id.font_recycler);
        // Both fields are static, so showKbd and the click handlers reach them through the class
        // as well as through this instance.
        fakeEditText = findViewById(R.id.edit_text);
        inputMethodManager =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);


        findViewById(R.id.btn_bgd).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_confirm_color).setOnClickListener(this);
        findViewById(R.id.btn_close_options_recycler).setOnClickListener(this);
        findViewById(R.id.options_recycler_holder).setOnClickListener(this);


        // Handles the buttons of bgd_menu_layout. setListener attaches it to those buttons each
        // time the background sub-menu is inflated. Random picks close the grid without
        // deselecting the background tab.
        bgClickListener = v ->
        {
            switch (v.getId())
            {
                case R.id.btn_add_bg:
                    showBgRecycler(true);
                    break;
                case R.id.btn_add_frame:
                    showFrameRecycler(true);
                    break;
                // A random background or frame is applied directly, so the options grid is closed
                // instead of being left open.
                case R.id.btn_random_bg:
                    editView.setRandomBg();
                    hideBgRecycler(false);
                    break;
                case R.id.btn_random_frame:
                    editView.setRandomFrame();
                    hideFrameRecycler(false);
                    break;
                case R.id.btn_remove_bg:
                    editView.removeBg();
                    break;
                case R.id.btn_remove_frame:
                    editView.removeFrame();
                    break;
            }
        };

        // Handles the buttons of text_menu_layout. Color and font first hide the keyboard, then
        // wait on a CDTimer before opening their picker. They open it only when the last sticker
        // has text, which matches the dimmed buttons in showTextOptions.
        textClickListener = view ->
        {
            CDTimer textColorTimer;
            CDTimer showFontTimer;
            switch (view.getId())
            {
                // Closes any open font list or color picker before adding a new text sticker.
                case R.id.btn_add_text:
                    findViewById(R.id.font_recycler).setVisibility(View.GONE);
                    findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);
                    findViewById(R.id.color_picker_view).setVisibility(View.GONE);
                    editView.addTextSticker();
                    break;
                case R.id.btn_text_color:
                    // The keyboard is hidden before the picker appears, so the picker is not shown
                    // under an open keyboard.
                    inputMethodManager.hideSoftInputFromWindow(fakeEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    textColorTimer = new CDTimer(200,200)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {

                        }

                        @Override
                        public void onFinish()
                        {
                            if(editView.getTextOfLastSticker()!= null)
                                showTextColorPicker();
                        }
                    };textColorTimer.start();
                    break;
                case R.id.btn_font_selection:
                    inputMethodManager.hideSoftInputFromWindow(fakeEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    showFontTimer = new CDTimer(200,200)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {

                        }

                        @Override
                        public void onFinish()
                        {
                            if(editView.getTextOfLastSticker()!= null)
                                showFontSelector();
                        }
                    };showFontTimer.start();
                    break;
            }
        };

        // Keyboard open and close events drive onKeyboardVisibilityChanged, which hides the bottom
        // menu while typing and restores it afterwards.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            onKeyboardVisibilityChanged(isOpen);
        });

        KeyboardUtills.addKeyboardToggleListener(this, isVisible -> {

        });


        // editView receives the same fakeEditText that showKbd later fills and focuses.
        editView.setFakeEditText(fakeEditText);

        Glide.with(this)
                .asBitmap()
                .load("file:///android_asset/stickers_01/sticker_1.png")
                .into(new CustomTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        StickerImageView imageView = new StickerImageView(EditActivity.this);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) { }
                });


    }
    /**
     * Asks before leaving the editor. On "yes", showAd is tried for the back location: if it
     * returns false the activity finishes at once; otherwise onInterstitialClose finishes it after
     * the ad. On "no", the dialog just closes.
     */
    private void showLoseDesignWarning()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lose_design_title));
        builder.setMessage(getString(R.string.lose_design_message));
        builder.setPositiveButton(getString(R.string.yes),(dialog, which) ->
        {
            if(NajTimAdManager.getInstance() != null)
            {
                // showAd returning true means an interstitial took over, so finishing is left to
                // onInterstitialClose.
                if(!NajTimAdManager.getInstance().showAd(getString(R.string.Back)))
                {
                    finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no),(dialog, which) ->
        {

        });
        builder.show();
    }

    /**
     * Requests a native ad only if the ad slot fits entirely above the bottom menu. Otherwise the
     * slot is hidden. In both cases the sub-menu is collapsed.
     */
    private void checkIfShouldGetNative()
    {
        ConstraintLayout menuHolder;
        nativeAdHolder = findViewById(R.id.native_ad_u_n_view);
        menuHolder = findViewById(R.id.menu_holder);
        Rect menuRect = new Rect();
        menuHolder.getGlobalVisibleRect(menuRect);
        Rect nativeRect = new Rect();
        nativeAdHolder.getGlobalVisibleRect(nativeRect);
        // Screen-space comparison: with the ad's bottom at 400 and the menu's top at 420 the ad is
        // requested; with the ad's bottom at 450 the slot is hidden, since it would overlap the
        // menu.
        if(nativeRect.bottom <= menuRect.top)
        {
            if(NajTimAdManager.getInstance()!= null)
                NajTimAdManager.getInstance().getNativeAd();
        }
        else
        {
            nativeAdHolder.setVisibility(View.GONE);
        }
        // Runs on both branches, so the screen always starts with only the main tab row visible.
        findViewById(R.id.sub_menu_layout).setVisibility(View.GONE);
    }
    /**
     * Hides the bottom menu while the keyboard is up. When the keyboard closes, it shows the menu
     * again, and the ad too if one was loaded.
     */
    private void onKeyboardVisibilityChanged(boolean isOpen)
    {
        if(isOpen)
        {
            findViewById(R.id.menu_holder).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.menu_holder).setVisibility(View.VISIBLE);
            if(hasNative)
                nativeAdHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume()
    {
        // The content root is passed to showControlsOnResume so that every sticker on screen gets
        // its controls shown again.
        final ViewGroup mainContainer = getWindow().getDecorView().findViewById(android.R.id.content);
        super.onResume();
        showControlsOnResume(mainContainer);
        selectOptionOnResume();

    }

    /**
     * Reapplies the selected look to the button of whichever tab is active; with activeLayout 0 no
     * button changes.
     */
    private void selectOptionOnResume()
    {
        switch (activeLayout)
        {
            case BG_LAYOUT:
                ((CustomImageView) findViewById(R.id.btn_bgd)).setSelected();
                break;
            case STICKER_LAYOUT:
                ((CustomImageView) findViewById(R.id.btn_sticker)).setSelected();
                break;
            case TEXT_LAYOUT:
                ((CustomImageView) findViewById(R.id.btn_text)).setSelected();
                break;
        }
    }

    /**
     * Depth-first walk over the view tree that turns on the controls of every StickerTextView and
     * StickerImageView it meets. A matched sticker is not searched further, and only other
     * ViewGroups are descended into.
     */
    private void showControlsOnResume(ViewGroup root)
    {
        int childNum = root.getChildCount();
        View child;
        for (int i = 0;i < childNum;++i)
        {
            child = root.getChildAt(i);
            // StickerTextView is tested first, so a view that is both kinds is treated as a text
            // sticker.
            if(child instanceof StickerTextView)
                ((StickerTextView)child).setControlsVisibility(true);
            else if(child instanceof StickerImageView)
                ((StickerImageView)child).setControlsVisibility(true);
            else if(child instanceof ViewGroup)
            {
                showControlsOnResume((ViewGroup)child);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        onBackPressedFunction();
    }

    /**
     * Back closes the innermost open panel: first the font list, then the options grid. Only when
     * neither is open does it show the lose-design dialog.
     */
    private void onBackPressedFunction()
    {
        // Brings the bottom menu back if it is hidden while the input method is not active, before
        // the panel checks below run.
        if(!inputMethodManager.isActive() && findViewById(R.id.menu_holder).getVisibility()!= View.VISIBLE)
        {
            findViewById(R.id.menu_holder).setVisibility(View.VISIBLE);
        }
        // With the font list open, back closes only that list; on the text tab it also collapses
        // the sub-menu and clears the tab selection.
        if(findViewById(R.id.font_recycler).getVisibility() == View.VISIBLE)
        {
            findViewById(R.id.font_recycler).setVisibility(View.GONE);
            // Resetting activeLayout to 0 means the next tab press finds no previous tab to tear
            // down.
            if(activeLayout == TEXT_LAYOUT)
            {
                findViewById(R.id.sub_menu_layout).setVisibility(View.GONE);
                ((CustomImageView) findViewById(R.id.btn_text)).deselect();
                activeLayout = 0;
            }

        }
        else if(findViewById(R.id.options_recycler_holder).getVisibility() == View.VISIBLE)
        {
            // Closing the grid from back also deselects every tab button, unlike the close button
            // in onClick, which keeps the current tab selected.
            findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
            hideBgRecycler(true);
            hideFrameRecycler(true);
            hideStickerRecycler(true);
        }
        else
        {
            // Nothing is open, so leaving the screen needs confirmation.
            showLoseDesignWarning();
        }
    }

    /**
     * Shows the vertical font list in place of the color picker and hides the ad while the list is
     * up.
     */
    final void showFontSelector()
    {
        if(hasNative)
            nativeAdHolder.setVisibility(View.GONE);
        findViewById(R.id.color_picker_view).setVisibility(View.GONE);
        findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);
        // The adapter is created once with mTypefaces and reused afterwards; later calls only
        // reset its text to "Text".
        if(fontsAdapter == null)
            fontsAdapter = new FontsAdapter(this,mTypefaces,this,"Text");
        else
            fontsAdapter.setText("Text");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        fontRecycler.setAdapter(fontsAdapter);
        fontRecycler.setLayoutManager(layoutManager);
        fontRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the color wheel and lightness slider in place of the font list and the sub-menu;
     * btn_confirm_color in onClick reverses this.
     */
    final void showTextColorPicker()
    {
        if(hasNative)
            nativeAdHolder.setVisibility(View.GONE);
        fontRecycler.setVisibility(View.GONE);
        ColorPickerView colorPickerView = findViewById(R.id.color_picker_view);
        LightnessSlider lightnessSlider = findViewById(R.id.v_lightness_slider);
        // Links the slider to the wheel so that lightness changes are applied to the wheel's
        // selected color.
        colorPickerView.setLightnessSlider(lightnessSlider);
        findViewById(R.id.sub_menu_layout).setVisibility(View.GONE);

        // Both listeners read getSelectedColor() rather than the callback value and pass it to
        // editView, so dragging and final selection recolor the text the same way.
        colorPickerView.addOnColorChangedListener((color) ->
        {
            editView.setFontColor(colorPickerView.getSelectedColor());
        });

        colorPickerView.addOnColorSelectedListener((color) ->
        {
            editView.setFontColor(colorPickerView.getSelectedColor());
        });
        colorPickerView.setVisibility(View.VISIBLE);
        findViewById(R.id.v_lightness_slider).setVisibility(View.VISIBLE);
    }

    /**
     * Routes the main tab buttons, the options-grid close controls, the color confirm button and
     * Next.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_bgd:
                showBackgroundOptions();
                // Assigned after showBackgroundOptions, so that method can still see and tear down
                // the previous tab.
                activeLayout = BG_LAYOUT;
                break;
            case R.id.btn_sticker:
                // Whether the sticker grid opens at once depends on noResource(TYPE_IMAGE_STICKER).
                showStickerOptions(editView.noResource(DrawLayout.TYPE_IMAGE_STICKER));
                activeLayout = STICKER_LAYOUT;
                break;
            case R.id.btn_text:
                showTextOptions();
                activeLayout = TEXT_LAYOUT;
                break;
            case R.id.btn_close_options_recycler:
            case R.id.options_recycler_holder:
                // Closing the grid keeps the tab selected (false): on the background tab the
                // background and frame paths are both closed, and on any other tab the sticker
                // path is.
                if(activeLayout == BG_LAYOUT)
                {
                    hideBgRecycler(false);
                    hideFrameRecycler(false);
                }
                else
                {
                    hideStickerRecycler(false);
                }
                break;
            case R.id.btn_confirm_color:
                findViewById(R.id.color_picker_view).setVisibility(View.GONE);
                findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);
                findViewById(R.id.sub_menu_layout).setVisibility(View.VISIBLE);
                if(hasNative)
                    nativeAdHolder.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_next:
                // The canvas result is taken before any panels are collapsed. The active tab is
                // then deselected so the screen is clean when the user comes back.
                logoBitmap = editView.getResult();
                // The default branch covers both TEXT_LAYOUT and 0; in both it deselects the text
                // button.
                switch (activeLayout)
                {
                    case BG_LAYOUT:
                        hideBgRecycler(true);
                        hideFrameRecycler(true);
                        break;
                    case STICKER_LAYOUT:
                        hideStickerRecycler(true);
                        break;
                    default:
                        ((CustomImageView) findViewById(R.id.btn_text)).deselect();
                        break;
                }
                startActivity(new Intent(this,FinishActivity.class));
                break;

        }
    }
    /**
     * Switches to the background tab. It first undoes the previous tab's selection, hides the grid
     * and pickers, then inflates bgd_menu_layout into the sub-menu and wires its buttons.
     */
    private void showBackgroundOptions()
    {
        // activeLayout still names the previous tab here. Coming from BG_LAYOUT nothing is torn
        // down, so the background button stays selected.
        switch (activeLayout)
        {
            case STICKER_LAYOUT:
                hideStickerRecycler(true);
                break;
            case TEXT_LAYOUT:
                ((CustomImageView) findViewById(R.id.btn_text)).deselect();
                break;
        }

        findViewById(R.id.sub_menu_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        findViewById(R.id.color_picker_view).setVisibility(View.GONE);
        findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);

        ConstraintLayout layout = findViewById(R.id.sub_menu_layout);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The sub-menu holds one tab's buttons at a time, so it is cleared before the new layout
        // is inflated into it.
        layout.removeAllViews();
        View menuView = inflater.inflate(R.layout.bgd_menu_layout,layout);
        setListener(menuView,BG_LAYOUT);

        // The options grid opens automatically only when noResource(TYPE_BG) returns true.
        // Otherwise the sub-menu shows without the grid.
        showBgRecycler(editView.noResource(DrawLayout.TYPE_BG));


        // Only switching from another tab selects the button; pressing the background tab again
        // leaves its state as it is.
        if(activeLayout!= BG_LAYOUT)
            ((CustomImageView) findViewById(R.id.btn_bgd)).setSelected();

    }
    /**
     * Same pattern as showBackgroundOptions for the sticker tab. ifAddOptions decides whether the
     * sticker grid is shown at once or only prepared.
     */
    private void showStickerOptions(boolean ifAddOptions)
    {
        switch (activeLayout)
        {
            case BG_LAYOUT:
                hideBgRecycler(true);
                hideFrameRecycler(true);
                break;
            case TEXT_LAYOUT:
                ((CustomImageView) findViewById(R.id.btn_text)).deselect();
                break;
        }

        findViewById(R.id.sub_menu_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        findViewById(R.id.color_picker_view).setVisibility(View.GONE);
        findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);

        ConstraintLayout layout = findViewById(R.id.sub_menu_layout);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.removeAllViews();
        View menuView = inflater.inflate(R.layout.sticker_menu_layout,layout);
        setListener(menuView,STICKER_LAYOUT);
        // Builds the adapters for the sticker grid and category strip; the grid is shown only when
        // ifAddOptions is true.
        showStickerRecycler(ifAddOptions);
        if(activeLayout!= STICKER_LAYOUT)
            ((CustomImageView) findViewById(R.id.btn_sticker)).setSelected();
    }
    /**
     * Text-tab version of the same pattern. It always selects the text button, even when the text
     * tab was already active.
     */
    private void showTextOptions()
    {
        switch (activeLayout)
        {
            case BG_LAYOUT:
                hideBgRecycler(true);
                hideFrameRecycler(true);
                break;
            case STICKER_LAYOUT:
                hideStickerRecycler(true);
                break;
        }
        findViewById(R.id.sub_menu_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        findViewById(R.id.color_picker_view).setVisibility(View.GONE);
        findViewById(R.id.v_lightness_slider).setVisibility(View.GONE);
        ConstraintLayout layout = findViewById(R.id.sub_menu_layout);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.removeAllViews();
        View menuView = inflater.inflate(R.layout.text_menu_layout,layout);
        setListener(menuView,TEXT_LAYOUT);

        findViewById(R.id.sub_menu_layout).setVisibility(View.VISIBLE);
        ((CustomImageView) findViewById(R.id.btn_text)).setSelected();

        // Dims color and font to half opacity when the last sticker has no text. Their handlers
        // also check the same condition, so the dimmed buttons do nothing.
        if(editView.getTextOfLastSticker() == null)
        {
            findViewById(R.id.btn_text_color).setAlpha(0.5f);
            findViewById(R.id.btn_font_selection).setAlpha(0.5f);
        }
        else
        {
            findViewById(R.id.btn_text_color).setAlpha(1.0f);
            findViewById(R.id.btn_font_selection).setAlpha(1.0f);
        }
    }
    /**
     * Hides the shared options_recycler_holder; deselect also clears the sticker tab button.
     */
    private void hideStickerRecycler(boolean deselect)
    {
        if(deselect)
            ((CustomImageView) findViewById(R.id.btn_sticker)).deselect();
        if(findViewById(R.id.options_recycler_holder).getVisibility() == View.VISIBLE)
            findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
    }
    private void hideBgRecycler(boolean deselect)
    {
        if(deselect)
            ((CustomImageView) findViewById(R.id.btn_bgd)).deselect();
        if(findViewById(R.id.options_recycler_holder).getVisibility() == View.VISIBLE)
            findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
    }
    /**
     * Frames share the background tab button and the single options_recycler_holder, so this does
     * exactly what hideBgRecycler does.
     */
    private void hideFrameRecycler(boolean deselect)
    {
        if(deselect)
            ((CustomImageView) findViewById(R.id.btn_bgd)).deselect();
        if(findViewById(R.id.options_recycler_holder).getVisibility() == View.VISIBLE)
            findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
    }

    /**
     * Rebuilds both sticker lists on every call: a 4-column grid of sticker options, and a
     * horizontal strip of categories backed by StickerMenuAdapter. Each call replaces
     * optionsAdapter with a new instance.
     */
    private void showStickerRecycler(boolean ifAddOptions)
    {
        // The type code STICKER_ID given here is what objectClicked later switches on to route a
        // pick to addSticker.
        optionsAdapter = new OptionsAdapter(this,this, OptionsAdapter.STICKER_ID);
        // Four columns for stickers, against two for backgrounds and frames.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        RecyclerView optionsRecycler = findViewById(R.id.options_recycler);
        optionsRecycler.setLayoutManager(gridLayoutManager);
        optionsRecycler.setAdapter(optionsAdapter);
        if(ifAddOptions)
            findViewById(R.id.options_recycler_holder).setVisibility(View.VISIBLE);

        // The category strip is set up whether or not the grid is made visible.
        RecyclerView stickerOptionsRecycler = findViewById(R.id.sticker_recv);
        StickerMenuAdapter menuAdapter = new StickerMenuAdapter(this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        stickerOptionsRecycler.setLayoutManager(layoutManager);
        stickerOptionsRecycler.setAdapter(menuAdapter);
    }

    /**
     * With true, installs a new 2-column background grid and opens it; with false, only hides the
     * holder if it is showing.
     */
    private void showBgRecycler(boolean ifAddRecycler)
    {
        if(ifAddRecycler)
        {
            // The type code BACKGROUND_ID routes picks to addBg in objectClicked.
            optionsAdapter = new OptionsAdapter(this,this,OptionsAdapter.BACKGROUND_ID);
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            RecyclerView optionsRecycler = findViewById(R.id.options_recycler);
            optionsRecycler.setLayoutManager(gridLayoutManager);
            optionsRecycler.setAdapter(optionsAdapter);
            findViewById(R.id.options_recycler_holder).setVisibility(View.VISIBLE);
        }
        else
        {
            // The holder is shared, so this also hides a sticker or frame grid that is open.
            if(findViewById(R.id.options_recycler_holder).getVisibility()== View.VISIBLE)
                findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        }
    }
    private void showFrameRecycler(boolean ifAddRecycler)
    {
        if(ifAddRecycler)
        {
            // The type code FRAME_ID routes picks to addFrame in objectClicked.
            optionsAdapter = new OptionsAdapter(this,this,OptionsAdapter.FRAME_ID);
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            RecyclerView optionsRecycler = findViewById(R.id.options_recycler);
            optionsRecycler.setLayoutManager(gridLayoutManager);
            optionsRecycler.setAdapter(optionsAdapter);
            findViewById(R.id.options_recycler_holder).setVisibility(View.VISIBLE);
        }
        else
        {
            if(findViewById(R.id.options_recycler_holder).getVisibility()== View.VISIBLE)
                findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        }
    }
    /**
     * Attaches the right click handler to each button of a freshly inflated sub-menu. It must run
     * after every inflate, because removeAllViews discards the old buttons.
     */
    private void setListener(View menuView, int id)
    {

        switch (id)
        {
            case BG_LAYOUT:
                menuView.findViewById(R.id.btn_add_bg).setOnClickListener(bgClickListener);
                menuView.findViewById(R.id.btn_random_bg).setOnClickListener(bgClickListener);
                menuView.findViewById(R.id.btn_remove_bg).setOnClickListener(bgClickListener);
                menuView.findViewById(R.id.btn_add_frame).setOnClickListener(bgClickListener);
                menuView.findViewById(R.id.btn_random_frame).setOnClickListener(bgClickListener);
                menuView.findViewById(R.id.btn_remove_frame).setOnClickListener(bgClickListener);
                break;
            case TEXT_LAYOUT:
                menuView.findViewById(R.id.btn_text_color).setOnClickListener(textClickListener);
                menuView.findViewById(R.id.btn_add_text).setOnClickListener(textClickListener);
                menuView.findViewById(R.id.btn_font_selection).setOnClickListener(textClickListener);
                break;
            // STICKER_LAYOUT falls through here: no sticker_menu_layout buttons are wired by this
            // method.
            default:
                break;
        }
    }

    /**
     * Callback from OptionsAdapter when an item is picked. It closes the grid first, then applies
     * the picked asset path to the canvas.
     */
    @Override
    public void objectClicked(int type, String stickerPath)
    {
        findViewById(R.id.options_recycler_holder).setVisibility(View.GONE);
        switch (type)
        {
            // These type codes must match the ones passed to OptionsAdapter in showBgRecycler
            // (BACKGROUND_ID), showStickerRecycler (STICKER_ID) and showFrameRecycler (FRAME_ID).
            // Changing one side alone sends picks to the wrong editView method.
            case OptionsAdapter.BACKGROUND_ID:
                editView.addBg(stickerPath);
                break;
            case OptionsAdapter.STICKER_ID:
            // Text-sticker picks are added through the same addSticker path as image stickers.
            case OptionsAdapter.TEXT_STICKER_ID:
                editView.addSticker(stickerPath);
                break;
            case OptionsAdapter.FRAME_ID:
                editView.addFrame(stickerPath);
                break;

        }
    }

    /**
     * Callback from the category strip. It rebuilds and opens the sticker grid, then asks the new
     * adapter to show the chosen category.
     */
    @Override
    public void selectedOption(String id)
    {
        showStickerRecycler(true);
        // The category number is read after the first underscore: "cat_3" gives 3. An id with no
        // underscore is parsed whole, and any non-numeric remainder makes parseInt throw
        // NumberFormatException.
        int selection = Integer.parseInt(id.substring(id.indexOf("_")+1));
        // Works on the adapter that showStickerRecycler just created, so the category is never
        // applied to an older adapter.
        optionsAdapter.showStickers(selection);
        if(activeLayout == STICKER_LAYOUT)
            ((CustomImageView) findViewById(R.id.btn_sticker)).setSelected();
    }

    /**
     * Closes the font list once a font is picked and applies that font to the canvas.
     */
    @Override
    public void fontSelected(Typeface font)
    {
        findViewById(R.id.font_recycler).setVisibility(View.GONE);
        editView.setFont(font);
    }

    /**
     * DrawLayout callback for a tapped image sticker. It switches to the sticker tab without
     * opening the grid, then records the tab.
     */
    @Override
    public void stickerSelected()
    {
        showStickerOptions(false);
        activeLayout = STICKER_LAYOUT;
    }

    /**
     * DrawLayout callback for a tapped text sticker. It opens the text tab, so the color and font
     * buttons follow the current sticker text.
     */
    @Override
    public void textSelected()
    {
        showTextOptions();
        activeLayout = TEXT_LAYOUT;
    }


    @Override
    public void onBannerClicked() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onInterstitialClicked(String adLocationName) {

    }

    /**
     * Finishing here ends the back flow that showLoseDesignWarning started when showAd returned
     * true.
     */
    @Override
    public void onInterstitialClose(String adLocationName)
    {
        finish();
    }

    @Override
    public void onInterstitialLoaded(String adLocationName) {

    }

    @Override
    public void onInterstitialShow(String adLocationName) {

    }

    @Override
    public void onNativeClicked() {

    }

    /**
     * Puts a loaded native ad into nativeAdHolder and sets hasNative. A null ad, or a missing
     * holder, leaves hasNative unchanged.
     */
    @Override
    public void onNativeLoaded(UnifiedNativeAd unifiedNativeAd)
    {
        if(unifiedNativeAd != null && nativeAdHolder != null)
        {
            // Inflated with a null parent because it is added to nativeAdHolder by hand further
            // down.
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad,null);
            MediaView mediaView = unifiedNativeAdView.findViewById(R.id.contentad_image);
            unifiedNativeAdView.setMediaView(mediaView);
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.contentad_headline));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.contentad_call_to_action));
            // The asset views are registered on the ad view first and then filled. Headline, body
            // and call to action go through reformatText with limits of 30, 90 and 15.
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.contentad_body));

            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(Container.getInstance().reformatText(unifiedNativeAd.getHeadline(), 30));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(Container.getInstance().reformatText(unifiedNativeAd.getBody(), 90));
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(Container.getInstance().reformatText(unifiedNativeAd.getCallToAction(), 15));

            // Set after the asset views are registered, so the ad view knows which views to bind
            // the ad to.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            // Replaces any earlier ad, so the holder never contains more than one ad view.
            nativeAdHolder.removeAllViews();
            nativeAdHolder.setVisibility(View.VISIBLE);
            nativeAdHolder.addView(unifiedNativeAdView);

            Log.v("NATIVE_TEST","object received");
            // From here on, closing the keyboard or confirming a color may show the ad slot again.
            hasNative = true;
        }
        else
        {
            // INVISIBLE rather than GONE, so the empty slot still takes up its space in the
            // layout.
            if(nativeAdHolder != null)
                nativeAdHolder.setVisibility(View.INVISIBLE);
            Log.v("NATIVE_TEST","object NOT received");
        }
    }

    @Override
    public void onRewardedVideoClosed(String adLocationName, boolean rewardIsVisible) {

    }

    @Override
    public void onRewardedVideoEnds(String adLocationName, boolean success) {

    }

    @Override
    public void onRewardedVideoFailedToLoad(String adLocationName) {

    }

    @Override
    public void onRewardedVideoLoaded(boolean isLoaded) {

    }
}
