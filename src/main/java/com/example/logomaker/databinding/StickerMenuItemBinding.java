/*
 * Wraps a sticker_menu_item layout: a ConstraintLayout root and the one ImageView exposed as
 * imageHolder. Both inflate overloads lead into bind, which confirms the ImageView exists before
 * building the binding.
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

public final class StickerMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  private StickerMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the item root for bind. The parent only lends
    // layout params unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sticker_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_holder;
      missingId = "imageHolder";
      ImageView imageHolder = rootView.findViewById(id);
      // When R.id.image_holder is absent, the thrown message reads "Missing required view with ID:
      // imageHolder".
      if (imageHolder == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the layout is not a ConstraintLayout.
      return new StickerMenuItemBinding((ConstraintLayout) rootView, imageHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
