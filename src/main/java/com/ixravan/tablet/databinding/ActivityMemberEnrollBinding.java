/*
 * Binds the activity_member_enroll layout to eighteen typed, final view fields plus its
 * ConstraintLayout root. inflate builds the view tree from that layout and passes its root to
 * bind, and bind can also be called alone on an existing tree with the same IDs. bind looks up
 * each ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID; otherwise it passes all views to the private
 * constructor. Once built, an instance only hands out the views it holds and keeps no other state.
 */
package com.ixravan.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixravan.tablet.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was present under
 * the root when bind ran.
 */
public final class ActivityMemberEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etName;

  /**
   * A second ConstraintLayout inside the root, looked up by ID like any other child and distinct
   * from the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * The three RadioButton fields and rgGender are held separately. bind requires all four IDs, so
   * a layout that drops any one button fails to bind even though the group still exists.
   */
  @NonNull
  public final RadioButton rbGenderF;

  @NonNull
  public final RadioButton rbGenderM;

  @NonNull
  public final RadioButton rbGenderN;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final Spinner spBirthDay;

  @NonNull
  public final Spinner spBirthMonth;

  @NonNull
  public final SwitchCompat swMarketingOpt;

  @NonNull
  public final SwitchCompat swMsgOptOut;

  @NonNull
  public final TextView tvEnrollSubtitle;

  @NonNull
  public final TextView tvEnrollTitle;

  @NonNull
  public final TextView tvMarketingOptStatus;

  @NonNull
  public final TextView tvMarketingOptTitle;

  @NonNull
  public final TextView tvMsgOptOutStatus;

  @NonNull
  public final TextView tvMsgOptOutTitle;

  @NonNull
  public final TextView tvTimerNotice;

  private ActivityMemberEnrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText etName,
      @NonNull ConstraintLayout layoutTopBar, @NonNull RadioButton rbGenderF,
      @NonNull RadioButton rbGenderM, @NonNull RadioButton rbGenderN, @NonNull RadioGroup rgGender,
      @NonNull Spinner spBirthDay, @NonNull Spinner spBirthMonth,
      @NonNull SwitchCompat swMarketingOpt, @NonNull SwitchCompat swMsgOptOut,
      @NonNull TextView tvEnrollSubtitle, @NonNull TextView tvEnrollTitle,
      @NonNull TextView tvMarketingOptStatus, @NonNull TextView tvMarketingOptTitle,
      @NonNull TextView tvMsgOptOutStatus, @NonNull TextView tvMsgOptOutTitle,
      @NonNull TextView tvTimerNotice) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etName = etName;
    this.layoutTopBar = layoutTopBar;
    this.rbGenderF = rbGenderF;
    this.rbGenderM = rbGenderM;
    this.rbGenderN = rbGenderN;
    this.rgGender = rgGender;
    this.spBirthDay = spBirthDay;
    this.spBirthMonth = spBirthMonth;
    this.swMarketingOpt = swMarketingOpt;
    this.swMsgOptOut = swMsgOptOut;
    this.tvEnrollSubtitle = tvEnrollSubtitle;
    this.tvEnrollTitle = tvEnrollTitle;
    this.tvMarketingOptStatus = tvMarketingOptStatus;
    this.tvMarketingOptTitle = tvMarketingOptTitle;
    this.tvMsgOptOutStatus = tvMsgOptOutStatus;
    this.tvMsgOptOutTitle = tvMsgOptOutTitle;
    this.tvTimerNotice = tvTimerNotice;
  }

  /**
   * Returns the same object that bind received as rootView, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. That way the inflater returns
    // the inflated root instead of the parent, and bind searches under the layout's own root.
    View root = inflater.inflate(R.layout.activity_member_enroll, parent, false);
    // attachToParent true requires a non-null parent. The view is added only after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberEnrollBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is rewritten before each lookup, so breaking out of this block leaves it holding the ID
    // that came back null, which the throw below reads.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Lookups go through ViewBindings.findChildViewById on rootView, so a view is found wherever
      // it sits below the root, including inside this top bar.
      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.rb_gender_f;
      RadioButton rbGenderF = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderF == null) {
        break missingId;
      }

      id = R.id.rb_gender_m;
      RadioButton rbGenderM = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderM == null) {
        break missingId;
      }

      id = R.id.rb_gender_n;
      RadioButton rbGenderN = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderN == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // The order of checks decides the report when several IDs are absent. If both sp_birth_day
      // and tv_timer_notice are missing, the exception names sp_birth_day because it is checked
      // first.
      id = R.id.sp_birth_day;
      Spinner spBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (spBirthDay == null) {
        break missingId;
      }

      id = R.id.sp_birth_month;
      Spinner spBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (spBirthMonth == null) {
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

      id = R.id.tv_enroll_subtitle;
      TextView tvEnrollSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_enroll_title;
      TextView tvEnrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollTitle == null) {
        break missingId;
      }

      id = R.id.tv_marketing_opt_status;
      TextView tvMarketingOptStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingOptStatus == null) {
        break missingId;
      }

      id = R.id.tv_marketing_opt_title;
      TextView tvMarketingOptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingOptTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_opt_out_status;
      TextView tvMsgOptOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOptOutStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg_opt_out_title;
      TextView tvMsgOptOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOptOutTitle == null) {
        break missingId;
      }

      id = R.id.tv_timer_notice;
      TextView tvTimerNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerNotice == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups succeeded. The cast then requires the root itself to
      // be a ConstraintLayout; otherwise a ClassCastException is thrown instead of the
      // NullPointerException below.
      return new ActivityMemberEnrollBinding((ConstraintLayout) rootView, btnSave, etName,
          layoutTopBar, rbGenderF, rbGenderM, rbGenderN, rgGender, spBirthDay, spBirthMonth,
          swMarketingOpt, swMsgOptOut, tvEnrollSubtitle, tvEnrollTitle, tvMarketingOptStatus,
          tvMarketingOptTitle, tvMsgOptOutStatus, tvMsgOptOutTitle, tvTimerNotice);
    }
    // Resolves the numeric ID to its full resource name in package:type/entry form, so the message
    // shows text ending in something like id/et_name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
