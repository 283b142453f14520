/*
 * Binds text_menu_layout: three ImageView buttons for adding text, choosing a font and choosing a
 * text color, plus an inner LinearLayout. bind checks them in field order, buttons first. The
 * first one that is absent stops binding with a NullPointerException naming it. inflate builds the
 * tree and binds it, while bind alone serves a tree inflated elsewhere.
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

public final class TextMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddText;

  @NonNull
  public final ImageView btnFontSelection;

  @NonNull
  public final ImageView btnTextColor;

  /**
   * findViewById also matches rootView itself, so if the root carries R.id.text_menu_layout, this
   * field is the same object as rootView.
   */
  @NonNull
  public final LinearLayout textMenuLayout;

  private TextMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddText,
      @NonNull ImageView btnFontSelection, @NonNull ImageView btnTextColor,
      @NonNull LinearLayout textMenuLayout) {
    this.rootView = rootView;
    this.btnAddText = btnAddText;
    this.btnFontSelection = btnFontSelection;
    this.btnTextColor = btnTextColor;
    this.textMenuLayout = textMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. The parent, if given, only supplies
    // layout params until the explicit addView, which needs it to be non-null.
    View root = inflater.inflate(R.layout.text_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first miss. If both btnFontSelection and textMenuLayout are absent,
      // the message names only "btnFontSelection".
      id = R.id.btn_add_text;
      missingId = "btnAddText";
      ImageView btnAddText = rootView.findViewById(id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_font_selection;
      missingId = "btnFontSelection";
      ImageView btnFontSelection = rootView.findViewById(id);
      if (btnFontSelection == null) {
        break missingId;
      }

      id = R.id.btn_text_color;
      missingId = "btnTextColor";
      ImageView btnTextColor = rootView.findViewById(id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.text_menu_layout;
      missingId = "textMenuLayout";
      LinearLayout textMenuLayout = rootView.findViewById(id);
      if (textMenuLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new TextMenuLayoutBinding((LinearLayout) rootView, btnAddText, btnFontSelection,
          btnTextColor, textMenuLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
