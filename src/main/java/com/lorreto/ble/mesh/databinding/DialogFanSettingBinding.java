/*
 * Maps the fan-setting dialog layout onto fifteen typed child views plus its LinearLayout root.
 * Both inflate overloads hand the new tree to bind. bind looks up each required id under the root
 * and stops at the first one that is absent, throwing a NullPointerException that names it. When
 * all fifteen are found it passes them to the private constructor, so callers get either a fully
 * bound object or an exception, never a partial one.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogFanSettingBinding implements ViewBinding {
  /**
   * Stays private; getRoot returns it typed as a LinearLayout, which is also the type bind casts
   * the tree's root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMode;

  @NonNull
  public final ImageView ivLightCheck;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final CustomLinearLayout lyMain;

  @NonNull
  public final LinearLayout lyMask;

  @NonNull
  public final CustomLinearLayout lyMode;

  @NonNull
  public final LinearLayout lyModeMask;

  @NonNull
  public final RTextView tvAuto;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RTextView tvHand;

  @NonNull
  public final RTextView tvHighFan;

  @NonNull
  public final RTextView tvLowFan;

  @NonNull
  public final RTextView tvMidFan;

  @NonNull
  public final RTextView tvMute;

  @NonNull
  public final TextView tvTextFan;

  /**
   * Takes the root plus the fifteen looked-up views in the same order bind finds them; only bind
   * calls it, so no argument is null.
   */
  private DialogFanSettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMode,
      @NonNull ImageView ivLightCheck, @NonNull LinearLayout llSwitch,
      @NonNull CustomLinearLayout lyMain, @NonNull LinearLayout lyMask,
      @NonNull CustomLinearLayout lyMode, @NonNull LinearLayout lyModeMask,
      @NonNull RTextView tvAuto, @NonNull TextView tvCancel, @NonNull RTextView tvHand,
      @NonNull RTextView tvHighFan, @NonNull RTextView tvLowFan, @NonNull RTextView tvMidFan,
      @NonNull RTextView tvMute, @NonNull TextView tvTextFan) {
    this.rootView = rootView;
    this.flMode = flMode;
    this.ivLightCheck = ivLightCheck;
    this.llSwitch = llSwitch;
    this.lyMain = lyMain;
    this.lyMask = lyMask;
    this.lyMode = lyMode;
    this.lyModeMask = lyModeMask;
    this.tvAuto = tvAuto;
    this.tvCancel = tvCancel;
    this.tvHand = tvHand;
    this.tvHighFan = tvHighFan;
    this.tvLowFan = tvLowFan;
    this.tvMidFan = tvMidFan;
    this.tvMute = tvMute;
    this.tvTextFan = tvTextFan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach false, so it only shapes the root's layout
   * parameters. addView then attaches the root when asked, which requires parent to be non-null.
   */
  @NonNull
  public static DialogFanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The fifteen lookups follow alphabetical id order. If both ly_mask and tv_mute are absent,
    // the block is left at ly_mask and only that id reaches the message.
    missingId: {
      id = R.id.fl_mode;
      // findChildViewById searches the subtrees of rootView's children rather than rootView
      // itself. If rootView is not a ViewGroup, this first lookup fails and fl_mode is reported.
      FrameLayout flMode = ViewBindings.findChildViewById(rootView, id);
      if (flMode == null) {
        break missingId;
      }

      id = R.id.iv_light_check;
      ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLightCheck == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ly_main;
      CustomLinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.ly_mode;
      CustomLinearLayout lyMode = ViewBindings.findChildViewById(rootView, id);
      if (lyMode == null) {
        break missingId;
      }

      id = R.id.ly_mode_mask;
      LinearLayout lyModeMask = ViewBindings.findChildViewById(rootView, id);
      if (lyModeMask == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      RTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hand;
      RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      id = R.id.tv_high_fan;
      RTextView tvHighFan = ViewBindings.findChildViewById(rootView, id);
      if (tvHighFan == null) {
        break missingId;
      }

      id = R.id.tv_low_fan;
      RTextView tvLowFan = ViewBindings.findChildViewById(rootView, id);
      if (tvLowFan == null) {
        break missingId;
      }

      id = R.id.tv_mid_fan;
      RTextView tvMidFan = ViewBindings.findChildViewById(rootView, id);
      if (tvMidFan == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      RTextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_text_fan;
      TextView tvTextFan = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFan == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogFanSettingBinding((LinearLayout) rootView, flMode, ivLightCheck, llSwitch,
          lyMain, lyMask, lyMode, lyModeMask, tvAuto, tvCancel, tvHand, tvHighFan, tvLowFan,
          tvMidFan, tvMute, tvTextFan);
    }
    // Only a break leads here, so id is the failed lookup. getResourceName renders it as
    // package:id/name, for example ending in id/tv_text_fan when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
