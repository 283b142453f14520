/*
 * Binds sticker_menu_layout, which holds an inner LinearLayout and the RecyclerView stickerRecv.
 * bind requires both views and looks up the LinearLayout first. It returns a binding whose fields
 * are non-null, or it throws a NullPointerException naming the first view it could not find.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;

public final class StickerMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also checks rootView itself, so if the root carries R.id.sticker_menu_layout,
   * this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout stickerMenuLayout;

  @NonNull
  public final RecyclerView stickerRecv;

  private StickerMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stickerMenuLayout, @NonNull RecyclerView stickerRecv) {
    this.rootView = rootView;
    this.stickerMenuLayout = stickerMenuLayout;
    this.stickerRecv = stickerRecv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; attaching it through
    // addView when requested needs a non-null parent.
    View root = inflater.inflate(R.layout.sticker_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.sticker_menu_layout;
      missingId = "stickerMenuLayout";
      LinearLayout stickerMenuLayout = rootView.findViewById(id);
      if (stickerMenuLayout == null) {
        break missingId;
      }

      id = R.id.sticker_recv;
      missingId = "stickerRecv";
      // Assigning to RecyclerView relies on the generic return type of findViewById. A different
      // view class under this ID throws ClassCastException here instead of reaching the null
      // check.
      RecyclerView stickerRecv = rootView.findViewById(id);
      if (stickerRecv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StickerMenuLayoutBinding((LinearLayout) rootView, stickerMenuLayout, stickerRecv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
