/*
 * Binds the activity_point_lookup layout to twenty-seven typed, final view fields and its
 * ConstraintLayout root. Control runs one way: inflate creates the tree from that layout,
 * optionally attaches it to a parent, and calls bind. bind looks up every ID in a fixed order and
 * either throws a NullPointerException naming the first ID it could not find or builds the
 * instance through the private constructor. The instance then only serves those references through
 * its fields and getRoot.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixravan.tablet.R;

/**
 * Each field is final and set once, so an instance stays tied to the single view tree it was bound
 * to. Binding another tree takes a new call to bind.
 */
public final class ActivityPointLookupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * The ten digit keys btnKey0 to btnKey9 are separate fields with separate IDs. Each is found and
   * checked on its own in bind, so a layout lacking any one of them fails to bind.
   */
  @NonNull
  public final MaterialButton btnKey0;

  @NonNull
  public final MaterialButton btnKey1;

  @NonNull
  public final MaterialButton btnKey2;

  @NonNull
  public final MaterialButton btnKey3;

  @NonNull
  public final MaterialButton btnKey4;

  @NonNull
  public final MaterialButton btnKey5;

  @NonNull
  public final MaterialButton btnKey6;

  @NonNull
  public final MaterialButton btnKey7;

  @NonNull
  public final MaterialButton btnKey8;

  @NonNull
  public final MaterialButton btnKey9;

  @NonNull
  public final MaterialButton btnKeyClear;

  @NonNull
  public final MaterialButton btnKeyDelete;

  @NonNull
  public final CardView cardNumberPreview;

  @NonNull
  public final AppCompatCheckBox cbAgreePrivacy;

  @NonNull
  public final AppCompatCheckBox cbAgreeTerms;

  /**
   * A Guideline is a View, so it is found and required in the same way as the visible widgets.
   * Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final LinearLayout layoutAgreement;

  /**
   * This and layoutRightPanel are ConstraintLayouts nested under the root, distinct from the root
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLeftPanel;

  @NonNull
  public final ConstraintLayout layoutRightPanel;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvPhoneNumberPreview;

  @NonNull
  public final TextView tvTermPrivacy;

  @NonNull
  public final TextView tvTermService;

  @NonNull
  public final TextView tvTimerNotice;

  /**
   * Receives the views in the exact order bind passes them, after bind has already checked every
   * one as non-null.
   */
  private ActivityPointLookupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnKey0, @NonNull MaterialButton btnKey1,
      @NonNull MaterialButton btnKey2, @NonNull MaterialButton btnKey3,
      @NonNull MaterialButton btnKey4, @NonNull MaterialButton btnKey5,
      @NonNull MaterialButton btnKey6, @NonNull MaterialButton btnKey7,
      @NonNull MaterialButton btnKey8, @NonNull MaterialButton btnKey9,
      @NonNull MaterialButton btnKeyClear, @NonNull MaterialButton btnKeyDelete,
      @NonNull CardView cardNumberPreview, @NonNull AppCompatCheckBox cbAgreePrivacy,
      @NonNull AppCompatCheckBox cbAgreeTerms, @NonNull Guideline guidelineVertical,
      @NonNull LinearLayout layoutAgreement, @NonNull ConstraintLayout layoutLeftPanel,
      @NonNull ConstraintLayout layoutRightPanel, @NonNull LinearLayout layoutTerms,
      @NonNull TextView tvInstruction, @NonNull TextView tvPhoneNumberPreview,
      @NonNull TextView tvTermPrivacy, @NonNull TextView tvTermService,
      @NonNull TextView tvTimerNotice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnKey0 = btnKey0;
    this.btnKey1 = btnKey1;
    this.btnKey2 = btnKey2;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnKeyClear = btnKeyClear;
    this.btnKeyDelete = btnKeyDelete;
    this.cardNumberPreview = cardNumberPreview;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.cbAgreeTerms = cbAgreeTerms;
    this.guidelineVertical = guidelineVertical;
    this.layoutAgreement = layoutAgreement;
    this.layoutLeftPanel = layoutLeftPanel;
    this.layoutRightPanel = layoutRightPanel;
    this.layoutTerms = layoutTerms;
    this.tvInstruction = tvInstruction;
    this.tvPhoneNumberPreview = tvPhoneNumberPreview;
    this.tvTermPrivacy = tvTermPrivacy;
    this.tvTermService = tvTermService;
    this.tvTimerNotice = tvTimerNotice;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs. A
    // non-null parent is used here only to create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_point_lookup, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointLookupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: any failed lookup breaks out of it with id still set to the ID just tried.
    // That skips the return and falls through to the throw.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each lookup searches below rootView, and a null result means no view with that ID was
      // found there. If a view is found but has a different class than the variable, the
      // assignment throws ClassCastException instead.
      id = R.id.btn_key_0;
      MaterialButton btnKey0 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey0 == null) {
        break missingId;
      }

      id = R.id.btn_key_1;
      MaterialButton btnKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey1 == null) {
        break missingId;
      }

      id = R.id.btn_key_2;
      MaterialButton btnKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey2 == null) {
        break missingId;
      }

      id = R.id.btn_key_3;
      MaterialButton btnKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey3 == null) {
        break missingId;
      }

      id = R.id.btn_key_4;
      MaterialButton btnKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey4 == null) {
        break missingId;
      }

      id = R.id.btn_key_5;
      MaterialButton btnKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey5 == null) {
        break missingId;
      }

      id = R.id.btn_key_6;
      MaterialButton btnKey6 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey6 == null) {
        break missingId;
      }

      id = R.id.btn_key_7;
      MaterialButton btnKey7 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey7 == null) {
        break missingId;
      }

      id = R.id.btn_key_8;
      MaterialButton btnKey8 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey8 == null) {
        break missingId;
      }

      id = R.id.btn_key_9;
      MaterialButton btnKey9 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey9 == null) {
        break missingId;
      }

      // Checks run in field order. If btn_key_clear and tv_instruction are both absent, the
      // exception names btn_key_clear, and nothing after the first gap is looked up.
      id = R.id.btn_key_clear;
      MaterialButton btnKeyClear = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyClear == null) {
        break missingId;
      }

      id = R.id.btn_key_delete;
      MaterialButton btnKeyDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyDelete == null) {
        break missingId;
      }

      id = R.id.card_number_preview;
      CardView cardNumberPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberPreview == null) {
        break missingId;
      }

      // The two AppCompatCheckBox fields are required like the rest. bind neither reads nor sets
      // their checked state.
      id = R.id.cb_agree_privacy;
      AppCompatCheckBox cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.cb_agree_terms;
      AppCompatCheckBox cbAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeTerms == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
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

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_preview;
      TextView tvPhoneNumberPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberPreview == null) {
        break missingId;
      }

      id = R.id.tv_term_privacy;
      TextView tvTermPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_term_service;
      TextView tvTermService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermService == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-seven IDs were found.
      id = R.id.tv_timer_notice;
      TextView tvTimerNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerNotice == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout. The ID checks do not
      // cover it, so a different root type throws ClassCastException here.
      return new ActivityPointLookupBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnKey0, btnKey1, btnKey2, btnKey3, btnKey4, btnKey5, btnKey6, btnKey7, btnKey8, btnKey9,
          btnKeyClear, btnKeyDelete, cardNumberPreview, cbAgreePrivacy, cbAgreeTerms,
          guidelineVertical, layoutAgreement, layoutLeftPanel, layoutRightPanel, layoutTerms,
          tvInstruction, tvPhoneNumberPreview, tvTermPrivacy, tvTermService, tvTimerNotice);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry. The message
    // then reads Missing required view with ID: followed by a name ending in, for example,
    // id/cb_agree_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
