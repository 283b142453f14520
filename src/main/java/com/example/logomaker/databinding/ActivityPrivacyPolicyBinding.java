/*
 * Holds direct references to the four text views of the privacy policy screen, so callers don't
 * repeat findViewById lookups. Both inflate overloads build the layout and end in bind; a view
 * tree inflated elsewhere can go straight to bind. bind checks each required view in a fixed order
 * and throws a NullPointerException naming the first one that is absent. On success every field is
 * non-null and stays fixed for the life of the binding.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPPLink;

  @NonNull
  public final TextView txtPrivacyPolicyAccount;

  @NonNull
  public final TextView txtPrivacyPolicyBody;

  @NonNull
  public final TextView txtPrivacyPolicyLink;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtPPLink, @NonNull TextView txtPrivacyPolicyAccount,
      @NonNull TextView txtPrivacyPolicyBody, @NonNull TextView txtPrivacyPolicyLink) {
    this.rootView = rootView;
    this.txtPPLink = txtPPLink;
    this.txtPrivacyPolicyAccount = txtPrivacyPolicyAccount;
    this.txtPrivacyPolicyBody = txtPrivacyPolicyBody;
    this.txtPrivacyPolicyLink = txtPrivacyPolicyLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root rather than the parent,
    // while the parent still supplies layout params. Attaching by hand afterwards keeps that root
    // for bind. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.txtPPLink;
      missingId = "txtPPLink";
      TextView txtPPLink = rootView.findViewById(id);
      if (txtPPLink == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicyAccount;
      missingId = "txtPrivacyPolicyAccount";
      TextView txtPrivacyPolicyAccount = rootView.findViewById(id);
      if (txtPrivacyPolicyAccount == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicyBody;
      missingId = "txtPrivacyPolicyBody";
      TextView txtPrivacyPolicyBody = rootView.findViewById(id);
      if (txtPrivacyPolicyBody == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicyLink;
      missingId = "txtPrivacyPolicyLink";
      TextView txtPrivacyPolicyLink = rootView.findViewById(id);
      if (txtPrivacyPolicyLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the layout is not a RelativeLayout.
      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, txtPPLink,
          txtPrivacyPolicyAccount, txtPrivacyPolicyBody, txtPrivacyPolicyLink);
    }
    // missingId holds the field-style name of the first view not found. For example, a layout
    // lacking R.id.txtPrivacyPolicyBody gives "Missing required view with ID:
    // txtPrivacyPolicyBody", and the last lookup is never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
