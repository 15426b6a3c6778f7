/*
 * Holds typed references to the dialog_success_overlay layout, whose root is a LinearLayout
 * containing two TextViews. inflate passes the inflated root to bind, which finds both text views
 * by ID and builds the binding, or throws naming the ID that was missing.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravan.tablet.R;

public final class DialogSuccessOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogIcon;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogSuccessOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogIcon, @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.tvDialogIcon = tvDialogIcon;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the overlay is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the overlay's own root; a given parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.dialog_success_overlay, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_dialog_icon is checked first, so if both views are missing the message names that ID.
    missingId: {
      id = R.id.tv_dialog_icon;
      TextView tvDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type throws
      // ClassCastException here.
      return new DialogSuccessOverlayBinding((LinearLayout) rootView, tvDialogIcon,
          tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
