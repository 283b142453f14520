/*
 * Wraps a sticker_item layout, a ConstraintLayout root with one ImageView exposed as imageHolder.
 * inflate creates the tree and calls bind, which requires that ImageView and throws a
 * NullPointerException naming it otherwise.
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

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  private StickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated item root rather than the parent, because attachToRoot is false;
    // addView attaches it only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_holder;
      missingId = "imageHolder";
      ImageView imageHolder = rootView.findViewById(id);
      // A missing R.id.image_holder is reported under the field name "imageHolder". The lookup
      // searches only this root's subtree, so other layouts that reuse the same ID do not
      // interfere.
      if (imageHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a ConstraintLayout.
      return new StickerItemBinding((ConstraintLayout) rootView, imageHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
