/*
 * Wraps one bgd_item layout, a ConstraintLayout root holding a single ImageView, and exposes both
 * as fields. inflate creates the view tree and hands it to bind, which checks that the image view
 * exists before building the binding.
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

public final class BgdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  private BgdItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached separately so bind receives the
    // item root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bgd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgdItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_holder;
      missingId = "imageHolder";
      ImageView imageHolder = rootView.findViewById(id);
      // A missing R.id.image_holder is reported as "imageHolder", the field name, not the resource
      // name.
      if (imageHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BgdItemBinding((ConstraintLayout) rootView, imageHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
