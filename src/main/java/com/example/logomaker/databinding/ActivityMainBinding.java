/*
 * Holds typed references to the views of the activity_main layout, such as the start and more-apps
 * buttons, the logo, a privacy-policy text and a native ad block. The inflate overloads inflate
 * the layout and hand the root to bind. bind can also wrap a root inflated elsewhere. bind
 * resolves 12 child views in a fixed order and builds the immutable binding only if every lookup
 * succeeds. Otherwise it throws, naming the first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout CTAHolder;

  @NonNull
  public final ImageView btnMoreApps;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ConstraintLayout buttonsHolder;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final MediaView contentadImage;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final UnifiedNativeAdView nativeAdUNView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Only bind calls this, after all 12 lookups succeed. Several parameters are ImageViews or
   * TextViews, so the order in the call must match this list by position.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout CTAHolder, @NonNull ImageView btnMoreApps, @NonNull ImageView btnStart,
      @NonNull ConstraintLayout buttonsHolder, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull MediaView contentadImage, @NonNull ImageView logoIv,
      @NonNull UnifiedNativeAdView nativeAdUNView, @NonNull TextView textView2,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.CTAHolder = CTAHolder;
    this.btnMoreApps = btnMoreApps;
    this.btnStart = btnStart;
    this.buttonsHolder = buttonsHolder;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.logoIv = logoIv;
    this.nativeAdUNView = nativeAdUNView;
    this.textView2 = textView2;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * Returns the root already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself. The root is
   * added by hand only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first null. The caller gets either a full
   * binding or an exception.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is set before each lookup, so a break from this block leaves it naming the view
    // that was not found.
    missingId: {
      missingId = "CTAHolder";
      RelativeLayout CTAHolder = (RelativeLayout) rootView.findViewById(R.id.CTAHolder);
      if (CTAHolder == null) {
        break missingId;
      }

      missingId = "btnMoreApps";
      ImageView btnMoreApps = (ImageView) rootView.findViewById(R.id.btn_more_apps);
      if (btnMoreApps == null) {
        break missingId;
      }

      missingId = "btnStart";
      ImageView btnStart = (ImageView) rootView.findViewById(R.id.btn_start);
      if (btnStart == null) {
        break missingId;
      }

      missingId = "buttonsHolder";
      ConstraintLayout buttonsHolder = (ConstraintLayout) rootView.findViewById(R.id.buttons_holder);
      if (buttonsHolder == null) {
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

      // The cast to MediaView is checked at run time; another view class at contentad_image throws
      // ClassCastException rather than the exception below.
      missingId = "contentadImage";
      MediaView contentadImage = (MediaView) rootView.findViewById(R.id.contentad_image);
      if (contentadImage == null) {
        break missingId;
      }

      missingId = "logoIv";
      ImageView logoIv = (ImageView) rootView.findViewById(R.id.logo_iv);
      if (logoIv == null) {
        break missingId;
      }

      missingId = "nativeAdUNView";
      UnifiedNativeAdView nativeAdUNView = (UnifiedNativeAdView) rootView.findViewById(R.id.native_ad_u_n_view);
      if (nativeAdUNView == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // Last lookup; passing it means all 12 views exist.
      missingId = "tvPrivacyPolicy";
      TextView tvPrivacyPolicy = (TextView) rootView.findViewById(R.id.tv_privacy_policy);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here even with all ids present.
      return new ActivityMainBinding((ConstraintLayout) rootView, CTAHolder, btnMoreApps, btnStart,
          buttonsHolder, contentadBody, contentadCallToAction, contentadHeadline, contentadImage,
          logoIv, nativeAdUNView, textView2, tvPrivacyPolicy);
    }
    // For example, a layout lacking tv_privacy_policy but holding the 11 earlier views yields
    // "Missing required view with ID: tvPrivacyPolicy", using the field name rather than the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
