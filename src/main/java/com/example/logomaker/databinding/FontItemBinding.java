/*
 * Wraps a font_item layout whose ConstraintLayout root contains the single TextView exposed as
 * fontTextView. Both inflate overloads lead into bind, which checks for that TextView before
 * building the binding.
 */
package com.example.logomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.logomaker.R;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontTextView;

  private FontItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fontTextView) {
    this.rootView = rootView;
    this.fontTextView = fontTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself; attachment, when requested,
    // happens by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.font_text_view;
      missingId = "fontTextView";
      TextView fontTextView = rootView.findViewById(id);
      // An absent R.id.font_text_view gives the message "Missing required view with ID:
      // fontTextView".
      if (fontTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FontItemBinding((ConstraintLayout) rootView, fontTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
