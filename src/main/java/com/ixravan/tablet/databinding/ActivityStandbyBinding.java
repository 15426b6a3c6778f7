/*
 * Holds typed references to the views of the activity_standby layout, so callers use fields
 * instead of ID lookups. The inflate methods inflate the layout and pass its root to bind. bind
 * finds all ten child views by ID, casts the root to ConstraintLayout and hands everything to the
 * private constructor, or throws naming the first ID it could not find.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.ixravan.tablet.R;

public final class ActivityStandbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMyInfoLookup;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutAdArea;

  @NonNull
  public final ConstraintLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutLogoInfo;

  @NonNull
  public final TextView tvAdPlaceholderText;

  @NonNull
  public final TextView tvShopName;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries this ID; only the ID's
   * presence is required, and the same holds for viewDivider.
   */
  @NonNull
  public final View viewButtonSpacer;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpAdSlider;

  /**
   * Private, so every instance is built by bind after all ten lookups have succeeded.
   */
  private ActivityStandbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMyInfoLookup, @NonNull ImageView ivLogo,
      @NonNull FrameLayout layoutAdArea, @NonNull ConstraintLayout layoutBottomBar,
      @NonNull LinearLayout layoutLogoInfo, @NonNull TextView tvAdPlaceholderText,
      @NonNull TextView tvShopName, @NonNull View viewButtonSpacer, @NonNull View viewDivider,
      @NonNull ViewPager2 vpAdSlider) {
    this.rootView = rootView;
    this.btnMyInfoLookup = btnMyInfoLookup;
    this.ivLogo = ivLogo;
    this.layoutAdArea = layoutAdArea;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutLogoInfo = layoutLogoInfo;
    this.tvAdPlaceholderText = tvAdPlaceholderText;
    this.tvShopName = tvShopName;
    this.viewButtonSpacer = viewButtonSpacer;
    this.viewDivider = viewDivider;
    this.vpAdSlider = vpAdSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_standby, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break reports exactly the view that
    // was absent; lookups run in the order listed and stop at the first miss.
    missingId: {
      id = R.id.btn_my_info_lookup;
      MaterialButton btnMyInfoLookup = ViewBindings.findChildViewById(rootView, id);
      if (btnMyInfoLookup == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_ad_area;
      FrameLayout layoutAdArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdArea == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      ConstraintLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_logo_info;
      LinearLayout layoutLogoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoInfo == null) {
        break missingId;
      }

      id = R.id.tv_ad_placeholder_text;
      TextView tvAdPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPlaceholderText == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.view_button_spacer;
      View viewButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonSpacer == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_ad_slider;
      ViewPager2 vpAdSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpAdSlider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityStandbyBinding((ConstraintLayout) rootView, btnMyInfoLookup, ivLogo,
          layoutAdArea, layoutBottomBar, layoutLogoInfo, tvAdPlaceholderText, tvShopName,
          viewButtonSpacer, viewDivider, vpAdSlider);
    }
    // Converts the failed numeric ID into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
