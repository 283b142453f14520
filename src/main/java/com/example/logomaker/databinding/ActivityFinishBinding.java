/*
 * Holds typed references to the views of the activity_finish layout, including the rating and
 * feedback controls, a logo preview and a native ad block. The two inflate overloads inflate the
 * layout and end in bind; bind can also be called on a root inflated elsewhere. bind resolves 18
 * child views in a fixed order and returns a finished binding only when all are found. Otherwise
 * it throws, naming the first one that is missing.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class ActivityFinishBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout CTAHolder;

  @NonNull
  public final ImageView btnDiscard;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final MediaView contentadImage;

  @NonNull
  public final ImageView feedbackBg;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ImageView fiveStars;

  @NonNull
  public final ImageView fourStars;

  @NonNull
  public final ImageView logoPreview;

  @NonNull
  public final TextView meaningfullFeedbackText;

  @NonNull
  public final UnifiedNativeAdView nativeAdUNView;

  /**
   * A Guideline is a View subclass, so bind can find it by id like the other children, even though
   * it is not drawn.
   */
  @NonNull
  public final Guideline rateGuidline;

  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final ImageView submitFeedbackBtn;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, after all 18 lookups succeed, so no field is ever null. Many parameters
   * are ImageViews, so the argument order in bind must line up with this list by position.
   */
  private ActivityFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout CTAHolder, @NonNull ImageView btnDiscard, @NonNull ImageView btnSave,
      @NonNull TextView contentadBody, @NonNull TextView contentadCallToAction,
      @NonNull TextView contentadHeadline, @NonNull MediaView contentadImage,
      @NonNull ImageView feedbackBg, @NonNull ConstraintLayout feedbackLayout,
      @NonNull ImageView fiveStars, @NonNull ImageView fourStars, @NonNull ImageView logoPreview,
      @NonNull TextView meaningfullFeedbackText, @NonNull UnifiedNativeAdView nativeAdUNView,
      @NonNull Guideline rateGuidline, @NonNull ConstraintLayout rateLayout,
      @NonNull ImageView submitFeedbackBtn, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.CTAHolder = CTAHolder;
    this.btnDiscard = btnDiscard;
    this.btnSave = btnSave;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.feedbackBg = feedbackBg;
    this.feedbackLayout = feedbackLayout;
    this.fiveStars = fiveStars;
    this.fourStars = fourStars;
    this.logoPreview = logoPreview;
    this.meaningfullFeedbackText = meaningfullFeedbackText;
    this.nativeAdUNView = nativeAdUNView;
    this.rateGuidline = rateGuidline;
    this.rateLayout = rateLayout;
    this.submitFeedbackBtn = submitFeedbackBtn;
    this.textView2 = textView2;
  }

  /**
   * Returns the root typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given: the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root, not the parent,
    // even when attaching is wanted.
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  /**
   * Each view is searched from the root in a fixed order. The first null result stops the search,
   * and the method then throws instead of returning.
   */
  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // A break from any check skips the return and lands on the throw after this block, with
    // missingId still naming the view just searched.
    missingId: {
      missingId = "CTAHolder";
      RelativeLayout CTAHolder = (RelativeLayout) rootView.findViewById(R.id.CTAHolder);
      if (CTAHolder == null) {
        break missingId;
      }

      missingId = "btnDiscard";
      ImageView btnDiscard = (ImageView) rootView.findViewById(R.id.btn_discard);
      if (btnDiscard == null) {
        break missingId;
      }

      missingId = "btnSave";
      ImageView btnSave = (ImageView) rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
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

      // A view of the wrong class at any of these ids fails the cast with ClassCastException, not
      // with the missing-view exception.
      missingId = "feedbackBg";
      ImageView feedbackBg = (ImageView) rootView.findViewById(R.id.feedback_bg);
      if (feedbackBg == null) {
        break missingId;
      }

      missingId = "feedbackLayout";
      ConstraintLayout feedbackLayout = (ConstraintLayout) rootView.findViewById(R.id.feedback_layout);
      if (feedbackLayout == null) {
        break missingId;
      }

      missingId = "fiveStars";
      ImageView fiveStars = (ImageView) rootView.findViewById(R.id.five_stars);
      if (fiveStars == null) {
        break missingId;
      }

      missingId = "fourStars";
      ImageView fourStars = (ImageView) rootView.findViewById(R.id.four_stars);
      if (fourStars == null) {
        break missingId;
      }

      missingId = "logoPreview";
      ImageView logoPreview = (ImageView) rootView.findViewById(R.id.logo_preview);
      if (logoPreview == null) {
        break missingId;
      }

      missingId = "meaningfullFeedbackText";
      TextView meaningfullFeedbackText = (TextView) rootView.findViewById(R.id.meaningfull_feedback_text);
      if (meaningfullFeedbackText == null) {
        break missingId;
      }

      missingId = "nativeAdUNView";
      UnifiedNativeAdView nativeAdUNView = (UnifiedNativeAdView) rootView.findViewById(R.id.native_ad_u_n_view);
      if (nativeAdUNView == null) {
        break missingId;
      }

      // The reported name follows the field, rateGuidline, while the id searched is rate_guidline.
      missingId = "rateGuidline";
      Guideline rateGuidline = (Guideline) rootView.findViewById(R.id.rate_guidline);
      if (rateGuidline == null) {
        break missingId;
      }

      missingId = "rateLayout";
      ConstraintLayout rateLayout = (ConstraintLayout) rootView.findViewById(R.id.rate_layout);
      if (rateLayout == null) {
        break missingId;
      }

      missingId = "submitFeedbackBtn";
      ImageView submitFeedbackBtn = (ImageView) rootView.findViewById(R.id.submit_feedback_btn);
      if (submitFeedbackBtn == null) {
        break missingId;
      }

      // Final lookup; passing it means all 18 views exist.
      missingId = "textView2";
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new ActivityFinishBinding((ConstraintLayout) rootView, CTAHolder, btnDiscard, btnSave,
          contentadBody, contentadCallToAction, contentadHeadline, contentadImage, feedbackBg,
          feedbackLayout, fiveStars, fourStars, logoPreview, meaningfullFeedbackText,
          nativeAdUNView, rateGuidline, rateLayout, submitFeedbackBtn, textView2);
    }
    // For example, if the layout lacks rate_layout but every earlier view exists, missingId is
    // "rateLayout" and the message reads "Missing required view with ID: rateLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
