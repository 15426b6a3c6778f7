/*
 * Holds typed references to the views of the activity_point_result layout, so callers reach them
 * through fields instead of repeated ID lookups. An instance comes from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or from calling bind directly on a
 * view tree that is already inflated. bind looks up each of the 29 child views by ID and passes
 * them, with the root cast to ConstraintLayout, to the private constructor. A missing view stops
 * the whole binding with an exception naming its ID. Once built, every field is final and points
 * into that one view tree.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixravan.tablet.R;

public final class ActivityPointResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot, which
   * returns it already typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and marked non-null because bind only constructs the object
   * after finding every one of them, so callers can use them without null checks.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnTabCoupon;

  @NonNull
  public final MaterialButton btnTabPoint;

  @NonNull
  public final MaterialButton btnTabPrepaid;

  @NonNull
  public final MaterialButton btnTabStamp;

  @NonNull
  public final CardView cardBalances;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ConstraintLayout layoutLeftPanel;

  @NonNull
  public final ConstraintLayout layoutRightPanel;

  @NonNull
  public final LinearLayout layoutSwitches;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwitchCompat swMarketingOpt;

  @NonNull
  public final SwitchCompat swMsgOptOut;

  @NonNull
  public final TextView tvBalancePoint;

  @NonNull
  public final TextView tvBalancePrepaid;

  @NonNull
  public final TextView tvBalanceStamp;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvLabelPoint;

  @NonNull
  public final TextView tvLabelPrepaid;

  @NonNull
  public final TextView tvLabelStamp;

  @NonNull
  public final TextView tvMarketingOptLabel;

  @NonNull
  public final TextView tvMarketingOptStatus;

  @NonNull
  public final TextView tvMaskedPhone;

  @NonNull
  public final TextView tvMsgOptOutLabel;

  @NonNull
  public final TextView tvMsgOptOutStatus;

  @NonNull
  public final TextView tvTimerNotice;

  @NonNull
  public final TextView tvWelcomeName;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found under
   * rootView; the constructor itself does no checking and only stores the references.
   */
  private ActivityPointResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnTabCoupon,
      @NonNull MaterialButton btnTabPoint, @NonNull MaterialButton btnTabPrepaid,
      @NonNull MaterialButton btnTabStamp, @NonNull CardView cardBalances,
      @NonNull Guideline guidelineVertical, @NonNull ConstraintLayout layoutLeftPanel,
      @NonNull ConstraintLayout layoutRightPanel, @NonNull LinearLayout layoutSwitches,
      @NonNull LinearLayout layoutTabs, @NonNull ConstraintLayout layoutTopBar,
      @NonNull RecyclerView rvHistory, @NonNull SwitchCompat swMarketingOpt,
      @NonNull SwitchCompat swMsgOptOut, @NonNull TextView tvBalancePoint,
      @NonNull TextView tvBalancePrepaid, @NonNull TextView tvBalanceStamp,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvLabelPoint,
      @NonNull TextView tvLabelPrepaid, @NonNull TextView tvLabelStamp,
      @NonNull TextView tvMarketingOptLabel, @NonNull TextView tvMarketingOptStatus,
      @NonNull TextView tvMaskedPhone, @NonNull TextView tvMsgOptOutLabel,
      @NonNull TextView tvMsgOptOutStatus, @NonNull TextView tvTimerNotice,
      @NonNull TextView tvWelcomeName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTabCoupon = btnTabCoupon;
    this.btnTabPoint = btnTabPoint;
    this.btnTabPrepaid = btnTabPrepaid;
    this.btnTabStamp = btnTabStamp;
    this.cardBalances = cardBalances;
    this.guidelineVertical = guidelineVertical;
    this.layoutLeftPanel = layoutLeftPanel;
    this.layoutRightPanel = layoutRightPanel;
    this.layoutSwitches = layoutSwitches;
    this.layoutTabs = layoutTabs;
    this.layoutTopBar = layoutTopBar;
    this.rvHistory = rvHistory;
    this.swMarketingOpt = swMarketingOpt;
    this.swMsgOptOut = swMsgOptOut;
    this.tvBalancePoint = tvBalancePoint;
    this.tvBalancePrepaid = tvBalancePrepaid;
    this.tvBalanceStamp = tvBalanceStamp;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvLabelPoint = tvLabelPoint;
    this.tvLabelPrepaid = tvLabelPrepaid;
    this.tvLabelStamp = tvLabelStamp;
    this.tvMarketingOptLabel = tvMarketingOptLabel;
    this.tvMarketingOptStatus = tvMarketingOptStatus;
    this.tvMaskedPhone = tvMaskedPhone;
    this.tvMsgOptOutLabel = tvMsgOptOutLabel;
    this.tvMsgOptOutStatus = tvMsgOptOutStatus;
    this.tvTimerNotice = tvTimerNotice;
    this.tvWelcomeName = tvWelcomeName;
  }

  /**
   * Returns the same view that bind received, narrowed to ConstraintLayout by overriding the
   * ViewBinding method with a more specific return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's layout parameters are
   * not resolved against any container and nothing is attached.
   */
  @NonNull
  public static ActivityPointResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; passing parent still lets the root's layout attributes become layout params
    // suited to that parent's type.
    View root = inflater.inflate(R.layout.activity_point_result, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is where the required views are checked, so a layout missing one fails at this call,
    // after any addView above has already run.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding these IDs below it, including
   * one inflated elsewhere; the lookups run in a fixed order and the first ID not found ends the
   * search.
   */
  @NonNull
  public static ActivityPointResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path after the block,
    // with id still holding the ID that was not found; the return at its end is reached only when
    // all 29 lookups succeed.
    missingId: {
      // id is assigned before each lookup so that on a break it names the view that failed; for
      // example, if btn_close is found but btn_tab_coupon is not, id is R.id.btn_tab_coupon when
      // control reaches the throw.
      id = R.id.btn_close;
      // findChildViewById searches the descendants of rootView, so views nested inside the panels
      // and the card are found as well as direct children.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_tab_coupon;
      MaterialButton btnTabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnTabCoupon == null) {
        break missingId;
      }

      id = R.id.btn_tab_point;
      MaterialButton btnTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPoint == null) {
        break missingId;
      }

      id = R.id.btn_tab_prepaid;
      MaterialButton btnTabPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPrepaid == null) {
        break missingId;
      }

      id = R.id.btn_tab_stamp;
      MaterialButton btnTabStamp = ViewBindings.findChildViewById(rootView, id);
      if (btnTabStamp == null) {
        break missingId;
      }

      id = R.id.card_balances;
      CardView cardBalances = ViewBindings.findChildViewById(rootView, id);
      if (cardBalances == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      // The Guideline is looked up like any other view and must exist too, even though it only
      // positions other views inside the ConstraintLayout.
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.layout_left_panel;
      ConstraintLayout layoutLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftPanel == null) {
        break missingId;
      }

      id = R.id.layout_right_panel;
      ConstraintLayout layoutRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightPanel == null) {
        break missingId;
      }

      id = R.id.layout_switches;
      LinearLayout layoutSwitches = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitches == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.sw_marketing_opt;
      SwitchCompat swMarketingOpt = ViewBindings.findChildViewById(rootView, id);
      if (swMarketingOpt == null) {
        break missingId;
      }

      id = R.id.sw_msg_opt_out;
      SwitchCompat swMsgOptOut = ViewBindings.findChildViewById(rootView, id);
      if (swMsgOptOut == null) {
        break missingId;
      }

      id = R.id.tv_balance_point;
      TextView tvBalancePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePoint == null) {
        break missingId;
      }

      id = R.id.tv_balance_prepaid;
      TextView tvBalancePrepaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrepaid == null) {
        break missingId;
      }

      id = R.id.tv_balance_stamp;
      TextView tvBalanceStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceStamp == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_label_point;
      TextView tvLabelPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPoint == null) {
        break missingId;
      }

      id = R.id.tv_label_prepaid;
      TextView tvLabelPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrepaid == null) {
        break missingId;
      }

      id = R.id.tv_label_stamp;
      TextView tvLabelStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStamp == null) {
        break missingId;
      }

      id = R.id.tv_marketing_opt_label;
      TextView tvMarketingOptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingOptLabel == null) {
        break missingId;
      }

      id = R.id.tv_marketing_opt_status;
      TextView tvMarketingOptStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingOptStatus == null) {
        break missingId;
      }

      id = R.id.tv_masked_phone;
      TextView tvMaskedPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedPhone == null) {
        break missingId;
      }

      id = R.id.tv_msg_opt_out_label;
      TextView tvMsgOptOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOptOutLabel == null) {
        break missingId;
      }

      id = R.id.tv_msg_opt_out_status;
      TextView tvMsgOptOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOptOutStatus == null) {
        break missingId;
      }

      id = R.id.tv_timer_notice;
      TextView tvTimerNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerNotice == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityPointResultBinding((ConstraintLayout) rootView, btnClose, btnTabCoupon,
          btnTabPoint, btnTabPrepaid, btnTabStamp, cardBalances, guidelineVertical, layoutLeftPanel,
          layoutRightPanel, layoutSwitches, layoutTabs, layoutTopBar, rvHistory, swMarketingOpt,
          swMsgOptOut, tvBalancePoint, tvBalancePrepaid, tvBalanceStamp, tvEmptyMessage,
          tvLabelPoint, tvLabelPrepaid, tvLabelStamp, tvMarketingOptLabel, tvMarketingOptStatus,
          tvMaskedPhone, tvMsgOptOutLabel, tvMsgOptOutStatus, tvTimerNotice, tvWelcomeName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time, so the failure shows up
    // at once rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
