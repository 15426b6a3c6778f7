/*
 * Gives typed access to the views of the coupon list item layout, so callers need not look each
 * one up by ID. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * eight child views by ID, one after another, and builds the binding only when all of them are
 * present. If any is absent, it throws an exception that names the first missing ID. The root view
 * has to be a ConstraintLayout, because bind casts it to that type.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravan.tablet.R;

/**
 * The constructor is private, so instances come only from bind, and each public field is set once
 * to a view that was found.
 */
public final class ItemCouponBinding implements ViewBinding {
  /**
   * This is the inflated root itself, and getRoot is the only way callers can reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCouponIcon;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final LinearLayout layoutCouponMetadata;

  @NonNull
  public final LinearLayout layoutCouponStatus;

  @NonNull
  public final TextView tvCouponBenefit;

  @NonNull
  public final TextView tvCouponExpiry;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponStatusBadge;

  private ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCouponIcon,
      @NonNull ImageView ivCouponIcon, @NonNull LinearLayout layoutCouponMetadata,
      @NonNull LinearLayout layoutCouponStatus, @NonNull TextView tvCouponBenefit,
      @NonNull TextView tvCouponExpiry, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponStatusBadge) {
    this.rootView = rootView;
    this.cardCouponIcon = cardCouponIcon;
    this.ivCouponIcon = ivCouponIcon;
    this.layoutCouponMetadata = layoutCouponMetadata;
    this.layoutCouponStatus = layoutCouponStatus;
    this.tvCouponBenefit = tvCouponBenefit;
    this.tvCouponExpiry = tvCouponExpiry;
    this.tvCouponName = tvCouponName;
    this.tvCouponStatusBadge = tvCouponStatusBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call inflates with attach false and then adds the view itself, so the inflater returns
    // the item's own root for bind, not the parent. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in a fixed order. For example, if card_coupon_icon is found but iv_coupon_icon
    // is missing, id holds iv_coupon_icon at the break, and the message names that ID even if
    // later views are missing too.
    missingId: {
      id = R.id.card_coupon_icon;
      CardView cardCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.layout_coupon_metadata;
      LinearLayout layoutCouponMetadata = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponMetadata == null) {
        break missingId;
      }

      id = R.id.layout_coupon_status;
      LinearLayout layoutCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupon_benefit;
      TextView tvCouponBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponBenefit == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expiry;
      TextView tvCouponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiry == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_status_badge;
      TextView tvCouponStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponStatusBadge == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. A root of any other type would throw
      // ClassCastException here instead of the missing-view exception.
      return new ItemCouponBinding((ConstraintLayout) rootView, cardCouponIcon, ivCouponIcon,
          layoutCouponMetadata, layoutCouponStatus, tvCouponBenefit, tvCouponExpiry, tvCouponName,
          tvCouponStatusBadge);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
