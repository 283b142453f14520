/*
 * Binds the bgd_menu_layout view tree: an inner LinearLayout and six ImageView buttons, paired as
 * add, random and remove for both background and frame. inflate builds the tree and calls bind.
 * bind looks up the seven views in a fixed order and builds the binding only when all of them are
 * present, so a caller holding an instance can use every button field without null checks. The
 * first absent view stops the search, and its name goes into the thrown NullPointerException.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;

public final class BgdMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches rootView itself, so if the root carries R.id.bgd_menu_layout, this
   * field is the same object as rootView.
   */
  @NonNull
  public final LinearLayout bgdMenuLayout;

  @NonNull
  public final ImageView btnAddBg;

  @NonNull
  public final ImageView btnAddFrame;

  @NonNull
  public final ImageView btnRandomBg;

  @NonNull
  public final ImageView btnRandomFrame;

  @NonNull
  public final ImageView btnRemoveBg;

  @NonNull
  public final ImageView btnRemoveFrame;

  private BgdMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgdMenuLayout, @NonNull ImageView btnAddBg,
      @NonNull ImageView btnAddFrame, @NonNull ImageView btnRandomBg,
      @NonNull ImageView btnRandomFrame, @NonNull ImageView btnRemoveBg,
      @NonNull ImageView btnRemoveFrame) {
    this.rootView = rootView;
    this.bgdMenuLayout = bgdMenuLayout;
    this.btnAddBg = btnAddBg;
    this.btnAddFrame = btnAddFrame;
    this.btnRandomBg = btnRandomBg;
    this.btnRandomFrame = btnRandomFrame;
    this.btnRemoveBg = btnRemoveBg;
    this.btnRemoveFrame = btnRemoveFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgdMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgdMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; the parent, if given,
    // only shapes its layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.bgd_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgdMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the same order as the fields. If both btnAddFrame and btnRemoveBg are
      // absent, only "btnAddFrame" is reported, because it is searched first.
      id = R.id.bgd_menu_layout;
      missingId = "bgdMenuLayout";
      LinearLayout bgdMenuLayout = rootView.findViewById(id);
      if (bgdMenuLayout == null) {
        break missingId;
      }

      id = R.id.btn_add_bg;
      missingId = "btnAddBg";
      ImageView btnAddBg = rootView.findViewById(id);
      if (btnAddBg == null) {
        break missingId;
      }

      id = R.id.btn_add_frame;
      missingId = "btnAddFrame";
      ImageView btnAddFrame = rootView.findViewById(id);
      if (btnAddFrame == null) {
        break missingId;
      }

      id = R.id.btn_random_bg;
      missingId = "btnRandomBg";
      ImageView btnRandomBg = rootView.findViewById(id);
      if (btnRandomBg == null) {
        break missingId;
      }

      id = R.id.btn_random_frame;
      missingId = "btnRandomFrame";
      ImageView btnRandomFrame = rootView.findViewById(id);
      if (btnRandomFrame == null) {
        break missingId;
      }

      id = R.id.btn_remove_bg;
      missingId = "btnRemoveBg";
      ImageView btnRemoveBg = rootView.findViewById(id);
      if (btnRemoveBg == null) {
        break missingId;
      }

      id = R.id.btn_remove_frame;
      missingId = "btnRemoveFrame";
      ImageView btnRemoveFrame = rootView.findViewById(id);
      if (btnRemoveFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BgdMenuLayoutBinding((LinearLayout) rootView, bgdMenuLayout, btnAddBg, btnAddFrame,
          btnRandomBg, btnRandomFrame, btnRemoveBg, btnRemoveFrame);
    }
    // Reached only through a break, with missingId set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
