/*
 * Binds the native_ad layout to fields for its headline, body, call-to-action text, media view, a
 * RelativeLayout holder and one more TextView. The root of this layout is a UnifiedNativeAdView
 * from the Google Mobile Ads library. Callers inflate the layout or pass in an existing tree, and
 * bind checks all seven views in declaration order before building the binding. This class only
 * locates these views; it does not register them with the ad view or fill them with ad content.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdBinding implements ViewBinding {
  /**
   * getRoot returns this ad view. The cast in bind requires the top element of the layout to be a
   * UnifiedNativeAdView.
   */
  @NonNull
  private final UnifiedNativeAdView rootView;

  @NonNull
  public final RelativeLayout CTAHolder;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  /**
   * A MediaView from the ads formats package, looked up like any other view.
   */
  @NonNull
  public final MediaView contentadImage;

  /**
   * findViewById also matches the root itself, so if the root carries R.id.native_ad_u_n_view,
   * this is the same object as rootView.
   */
  @NonNull
  public final UnifiedNativeAdView nativeAdUNView;

  @NonNull
  public final TextView textView2;

  private NativeAdBinding(@NonNull UnifiedNativeAdView rootView,
      @NonNull RelativeLayout CTAHolder, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull MediaView contentadImage, @NonNull UnifiedNativeAdView nativeAdUNView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.CTAHolder = CTAHolder;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.nativeAdUNView = nativeAdUNView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public UnifiedNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ad view root; the parent, when passed, only
    // provides layout params until the explicit addView.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // This is the first lookup. If R.id.CTAHolder is absent, no later view is checked and the
      // message names "CTAHolder".
      id = R.id.CTAHolder;
      missingId = "CTAHolder";
      RelativeLayout CTAHolder = rootView.findViewById(id);
      if (CTAHolder == null) {
        break missingId;
      }

      id = R.id.contentad_body;
      missingId = "contentadBody";
      TextView contentadBody = rootView.findViewById(id);
      if (contentadBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      missingId = "contentadCallToAction";
      TextView contentadCallToAction = rootView.findViewById(id);
      if (contentadCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      missingId = "contentadHeadline";
      TextView contentadHeadline = rootView.findViewById(id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_image;
      missingId = "contentadImage";
      // findViewById is generic, so this assigns to MediaView without a cast. A view of another
      // class under this ID throws ClassCastException on this line instead of reaching the null
      // check.
      MediaView contentadImage = rootView.findViewById(id);
      if (contentadImage == null) {
        break missingId;
      }

      id = R.id.native_ad_u_n_view;
      missingId = "nativeAdUNView";
      UnifiedNativeAdView nativeAdUNView = rootView.findViewById(id);
      if (nativeAdUNView == null) {
        break missingId;
      }

      id = R.id.textView2;
      missingId = "textView2";
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a UnifiedNativeAdView.
      return new NativeAdBinding((UnifiedNativeAdView) rootView, CTAHolder, contentadBody,
          contentadCallToAction, contentadHeadline, contentadImage, nativeAdUNView, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
