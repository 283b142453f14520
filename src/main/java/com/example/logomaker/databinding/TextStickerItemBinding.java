/*
 * Wraps a text_sticker_item layout, a ConstraintLayout root with a single ImageView exposed as
 * imageHolder. inflate builds the view and passes it to bind, which requires that ImageView and
 * otherwise throws a NullPointerException naming it.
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

public final class TextStickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  private TextStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself. When attachToParent is true,
    // addView attaches it and the parent must not be null.
    View root = inflater.inflate(R.layout.text_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_holder;
      missingId = "imageHolder";
      ImageView imageHolder = rootView.findViewById(id);
      // An absent R.id.image_holder is reported as "imageHolder". The search covers only this root
      // and its descendants, so the same ID in other item layouts does not matter here.
      if (imageHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TextStickerItemBinding((ConstraintLayout) rootView, imageHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
