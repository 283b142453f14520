/*
 * Holds direct, typed references to the views of the activity_edit layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each of the 25 child views by id in a fixed order. It then either builds the
 * binding or throws, naming the first absent view. Every field is final and set once by the
 * private constructor, so a binding never changes after bind returns it.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;
import com.example.logomaker.customViews.CustomImageView;
import com.example.logomaker.customViews.DrawLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout CTAHolder;

  @NonNull
  public final CustomImageView btnBgd;

  @NonNull
  public final ImageView btnCloseOptionsRecycler;

  @NonNull
  public final ImageView btnConfirmColor;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final CustomImageView btnSticker;

  @NonNull
  public final CustomImageView btnText;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final MediaView contentadImage;

  /**
   * Found with findViewById, which also matches the root itself when the root carries that id, so
   * this may or may not be the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout editActivity;

  @NonNull
  public final EditText editText;

  /**
   * Typed as the app's DrawLayout; bind casts whatever sits at edit_view to that class, so the
   * layout must declare DrawLayout or a subclass there.
   */
  @NonNull
  public final DrawLayout editView;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final LinearLayout mainMenuLayout;

  @NonNull
  public final ConstraintLayout menuHolder;

  /**
   * Container from the Google Mobile Ads library; the contentad fields are found from the whole
   * root, not from inside this view.
   */
  @NonNull
  public final UnifiedNativeAdView nativeAdUNView;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final ConstraintLayout optionsRecyclerHolder;

  @NonNull
  public final ConstraintLayout recyclerBackground;

  @NonNull
  public final ConstraintLayout subMenuLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LightnessSlider vLightnessSlider;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored reference is
   * non-null. The argument order must match the call in bind exactly, because several parameters
   * share a type and a swapped pair would still compile.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout CTAHolder,
      @NonNull CustomImageView btnBgd, @NonNull ImageView btnCloseOptionsRecycler,
      @NonNull ImageView btnConfirmColor, @NonNull ImageView btnNext,
      @NonNull CustomImageView btnSticker, @NonNull CustomImageView btnText,
      @NonNull ColorPickerView colorPickerView, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull MediaView contentadImage, @NonNull ConstraintLayout editActivity,
      @NonNull EditText editText, @NonNull DrawLayout editView, @NonNull RecyclerView fontRecycler,
      @NonNull LinearLayout mainMenuLayout, @NonNull ConstraintLayout menuHolder,
      @NonNull UnifiedNativeAdView nativeAdUNView, @NonNull RecyclerView optionsRecycler,
      @NonNull ConstraintLayout optionsRecyclerHolder,
      @NonNull ConstraintLayout recyclerBackground, @NonNull ConstraintLayout subMenuLayout,
      @NonNull TextView textView2, @NonNull LightnessSlider vLightnessSlider) {
    this.rootView = rootView;
    this.CTAHolder = CTAHolder;
    this.btnBgd = btnBgd;
    this.btnCloseOptionsRecycler = btnCloseOptionsRecycler;
    this.btnConfirmColor = btnConfirmColor;
    this.btnNext = btnNext;
    this.btnSticker = btnSticker;
    this.btnText = btnText;
    this.colorPickerView = colorPickerView;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.editActivity = editActivity;
    this.editText = editText;
    this.editView = editView;
    this.fontRecycler = fontRecycler;
    this.mainMenuLayout = mainMenuLayout;
    this.menuHolder = menuHolder;
    this.nativeAdUNView = nativeAdUNView;
    this.optionsRecycler = optionsRecycler;
    this.optionsRecyclerHolder = optionsRecyclerHolder;
    this.recyclerBackground = recyclerBackground;
    this.subMenuLayout = subMenuLayout;
    this.textView2 = textView2;
    this.vLightnessSlider = vLightnessSlider;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast
   * to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout params, and attachToParent
   * is always sent as false. That way the inflater returns the layout's own root rather than the
   * parent, which bind needs. The root is then added by hand if requested. Precondition: parent
   * must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout with a missing id throws only after its root is
    // already inside parent.
    return bind(root);
  }

  /**
   * The caller gets either a complete binding or an exception, never a partly filled one.
   */
  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Any failed lookup breaks out of the labeled block and jumps past the return to the throw
    // below. missingId is set before each lookup, so it names the view being searched when the
    // break happens.
    missingId: {
      missingId = "CTAHolder";
      RelativeLayout CTAHolder = (RelativeLayout) rootView.findViewById(R.id.CTAHolder);
      if (CTAHolder == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource name: this entry reports "btnBgd"
      // while the id searched is btn_bgd.
      missingId = "btnBgd";
      CustomImageView btnBgd = (CustomImageView) rootView.findViewById(R.id.btn_bgd);
      if (btnBgd == null) {
        break missingId;
      }

      missingId = "btnCloseOptionsRecycler";
      ImageView btnCloseOptionsRecycler = (ImageView) rootView.findViewById(R.id.btn_close_options_recycler);
      if (btnCloseOptionsRecycler == null) {
        break missingId;
      }

      missingId = "btnConfirmColor";
      ImageView btnConfirmColor = (ImageView) rootView.findViewById(R.id.btn_confirm_color);
      if (btnConfirmColor == null) {
        break missingId;
      }

      missingId = "btnNext";
      ImageView btnNext = (ImageView) rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnSticker";
      CustomImageView btnSticker = (CustomImageView) rootView.findViewById(R.id.btn_sticker);
      if (btnSticker == null) {
        break missingId;
      }

      missingId = "btnText";
      CustomImageView btnText = (CustomImageView) rootView.findViewById(R.id.btn_text);
      if (btnText == null) {
        break missingId;
      }

      // Casts are checked only at run time. A view of another class at color_picker_view throws
      // ClassCastException here rather than the NullPointerException below.
      missingId = "colorPickerView";
      ColorPickerView colorPickerView = (ColorPickerView) rootView.findViewById(R.id.color_picker_view);
      if (colorPickerView == null) {
        break missingId;
      }

      missingId = "contentadBody";
      TextView contentadBody = (TextView) rootView.findViewById(R.id.contentad_body);
      if (contentadBody == null) {
        break missingId;
      }

      missingId = "contentadCallToAction";
      TextView contentadCallToAction = (TextView) rootView.findViewById(R.id.contentad_call_to_action);
      if (contentadCallToAction == null) {
        break missingId;
      }

      missingId = "contentadHeadline";
      TextView contentadHeadline = (TextView) rootView.findViewById(R.id.contentad_headline);
      if (contentadHeadline == null) {
        break missingId;
      }

      missingId = "contentadImage";
      MediaView contentadImage = (MediaView) rootView.findViewById(R.id.contentad_image);
      if (contentadImage == null) {
        break missingId;
      }

      missingId = "editActivity";
      ConstraintLayout editActivity = (ConstraintLayout) rootView.findViewById(R.id.edit_activity);
      if (editActivity == null) {
        break missingId;
      }

      missingId = "editText";
      EditText editText = (EditText) rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      missingId = "editView";
      DrawLayout editView = (DrawLayout) rootView.findViewById(R.id.edit_view);
      if (editView == null) {
        break missingId;
      }

      missingId = "fontRecycler";
      RecyclerView fontRecycler = (RecyclerView) rootView.findViewById(R.id.font_recycler);
      if (fontRecycler == null) {
        break missingId;
      }

      missingId = "mainMenuLayout";
      LinearLayout mainMenuLayout = (LinearLayout) rootView.findViewById(R.id.main_menu_layout);
      if (mainMenuLayout == null) {
        break missingId;
      }

      missingId = "menuHolder";
      ConstraintLayout menuHolder = (ConstraintLayout) rootView.findViewById(R.id.menu_holder);
      if (menuHolder == null) {
        break missingId;
      }

      missingId = "nativeAdUNView";
      // The ad's child views are found from the whole root, not from inside this container, so
      // their lookups succeed wherever those ids sit in the tree.
      UnifiedNativeAdView nativeAdUNView = (UnifiedNativeAdView) rootView.findViewById(R.id.native_ad_u_n_view);
      if (nativeAdUNView == null) {
        break missingId;
      }

      missingId = "optionsRecycler";
      RecyclerView optionsRecycler = (RecyclerView) rootView.findViewById(R.id.options_recycler);
      if (optionsRecycler == null) {
        break missingId;
      }

      missingId = "optionsRecyclerHolder";
      ConstraintLayout optionsRecyclerHolder = (ConstraintLayout) rootView.findViewById(R.id.options_recycler_holder);
      if (optionsRecyclerHolder == null) {
        break missingId;
      }

      missingId = "recyclerBackground";
      ConstraintLayout recyclerBackground = (ConstraintLayout) rootView.findViewById(R.id.recycler_background);
      if (recyclerBackground == null) {
        break missingId;
      }

      missingId = "subMenuLayout";
      ConstraintLayout subMenuLayout = (ConstraintLayout) rootView.findViewById(R.id.sub_menu_layout);
      if (subMenuLayout == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // Last check; getting past it means all 25 lookups returned non-null.
      missingId = "vLightnessSlider";
      LightnessSlider vLightnessSlider = (LightnessSlider) rootView.findViewById(R.id.v_lightness_slider);
      if (vLightnessSlider == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException even when all ids are present.
      return new ActivityEditBinding((ConstraintLayout) rootView, CTAHolder, btnBgd,
          btnCloseOptionsRecycler, btnConfirmColor, btnNext, btnSticker, btnText, colorPickerView,
          contentadBody, contentadCallToAction, contentadHeadline, contentadImage, editActivity,
          editText, editView, fontRecycler, mainMenuLayout, menuHolder, nativeAdUNView,
          optionsRecycler, optionsRecyclerHolder, recyclerBackground, subMenuLayout, textView2,
          vLightnessSlider);
    }
    // Reached only through a break. For example, if btn_next is absent but the four views checked
    // before it exist, missingId is "btnNext" and the message reads "Missing required view with
    // ID: btnNext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
