/*
 * Wraps the activity_login layout so callers reach its five child views through typed, final
 * fields. inflate builds the view tree and hands its root to bind, and bind can also be called on
 * a tree that already exists. bind resolves every view once and passes them all to the private
 * constructor. getRoot later returns the ConstraintLayout root that bind received.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravan.tablet.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final TextInputEditText etShopCode;

  @NonNull
  public final TextInputEditText etShopPassword;

  @NonNull
  public final LinearLayout layoutRememberMe;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull CheckBox cbRememberMe, @NonNull TextInputEditText etShopCode,
      @NonNull TextInputEditText etShopPassword, @NonNull LinearLayout layoutRememberMe) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRememberMe = cbRememberMe;
    this.etShopCode = etShopCode;
    this.etShopPassword = etShopPassword;
    this.layoutRememberMe = layoutRememberMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than the parent, and
    // bind must search that root. A given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found.
    // Lookups follow a fixed order, so a layout missing both btn_login and et_shop_code reports
    // btn_login.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.et_shop_code;
      TextInputEditText etShopCode = ViewBindings.findChildViewById(rootView, id);
      if (etShopCode == null) {
        break missingId;
      }

      id = R.id.et_shop_password;
      TextInputEditText etShopPassword = ViewBindings.findChildViewById(rootView, id);
      if (etShopPassword == null) {
        break missingId;
      }

      id = R.id.layout_remember_me;
      LinearLayout layoutRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRememberMe == null) {
        break missingId;
      }

      // The root's own type is not checked above. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after all five views were found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbRememberMe,
          etShopCode, etShopPassword, layoutRememberMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
