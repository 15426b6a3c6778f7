/*
 * Gives typed access to the four child views of the history list item layout, so adapters can fill
 * them in directly. inflate builds the view tree and hands the root to bind. bind looks up each
 * child by ID in a fixed order and throws, naming the first one absent, if any is not found. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixravan.tablet.R;

/**
 * The constructor is private, so bind is the only source of instances, and every field holds a
 * view that was found.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHistoryInfo;

  @NonNull
  public final TextView tvHistoryAmount;

  @NonNull
  public final TextView tvHistoryDateShop;

  @NonNull
  public final TextView tvHistoryDesc;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHistoryInfo, @NonNull TextView tvHistoryAmount,
      @NonNull TextView tvHistoryDateShop, @NonNull TextView tvHistoryDesc) {
    this.rootView = rootView;
    this.layoutHistoryInfo = layoutHistoryInfo;
    this.tvHistoryAmount = tvHistoryAmount;
    this.tvHistoryDateShop = tvHistoryDateShop;
    this.tvHistoryDesc = tvHistoryDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the view detached, and no container-based layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating with false keeps the returned view the item root, which
    // bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // For example, if only tv_history_desc is missing, the first three lookups pass, and the
    // exception names tv_history_desc.
    missingId: {
      id = R.id.layout_history_info;
      LinearLayout layoutHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_history_amount;
      TextView tvHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAmount == null) {
        break missingId;
      }

      id = R.id.tv_history_date_shop;
      TextView tvHistoryDateShop = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDateShop == null) {
        break missingId;
      }

      id = R.id.tv_history_desc;
      TextView tvHistoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new ItemHistoryBinding((ConstraintLayout) rootView, layoutHistoryInfo,
          tvHistoryAmount, tvHistoryDateShop, tvHistoryDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
