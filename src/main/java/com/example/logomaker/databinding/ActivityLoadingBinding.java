/*
 * Holds typed references to the activity_loading layout's animated indicator and logo image. The
 * inflate overloads inflate the layout and pass the root to bind. bind returns a binding only when
 * both views are found, and otherwise throws, naming the missing one.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoadingIndicator;

  @NonNull
  public final ImageView logoIv;

  /**
   * Only bind calls this, and only with both children found, so neither field is null.
   */
  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView avLoadingIndicator, @NonNull ImageView logoIv) {
    this.rootView = rootView;
    this.avLoadingIndicator = avLoadingIndicator;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The indicator is checked first, so if both views are missing the message names
    // "avLoadingIndicator".
    missingId: {
      missingId = "avLoadingIndicator";
      AVLoadingIndicatorView avLoadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_loading_indicator);
      if (avLoadingIndicator == null) {
        break missingId;
      }

      missingId = "logoIv";
      ImageView logoIv = (ImageView) rootView.findViewById(R.id.logo_iv);
      if (logoIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ActivityLoadingBinding((ConstraintLayout) rootView, avLoadingIndicator, logoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
