/*
 * Binds the views of the pad_dialog_fan_setting layout to typed fields under an RLinearLayout
 * root. The layout holds two ImageViews, a CustomLinearLayout, a LinearLayout, five RTextViews and
 * a plain TextView label. inflate builds the tree and passes its root to bind. bind looks up the
 * ten ids in a fixed order and builds the binding only when every one resolves, otherwise throwing
 * with the first missing id's name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PadDialogFanSettingBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLightCheck;

  /**
   * Typed as the project's CustomLinearLayout, so the view with the ly_main id must be of that
   * type (or a subtype) for the binding to hold it.
   */
  @NonNull
  public final CustomLinearLayout lyMain;

  @NonNull
  public final LinearLayout lyMask;

  /**
   * tvAuto, tvHighFan, tvLowFan, tvMidFan and tvMute are separate RTextViews, each found by its
   * own id.
   */
  @NonNull
  public final RTextView tvAuto;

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

  private PadDialogFanSettingBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLightCheck, @NonNull CustomLinearLayout lyMain,
      @NonNull LinearLayout lyMask, @NonNull RTextView tvAuto, @NonNull RTextView tvHighFan,
      @NonNull RTextView tvLowFan, @NonNull RTextView tvMidFan, @NonNull RTextView tvMute,
      @NonNull TextView tvTextFan) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLightCheck = ivLightCheck;
    this.lyMain = lyMain;
    this.lyMask = lyMask;
    this.tvAuto = tvAuto;
    this.tvHighFan = tvHighFan;
    this.tvLowFan = tvLowFan;
    this.tvMidFan = tvMidFan;
    this.tvMute = tvMute;
    this.tvTextFan = tvTextFan;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogFanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller decides where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogFanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means inflate returns this layout's root for bind, not the parent. A
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.pad_dialog_fan_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because it is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogFanSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of these checks sets which id is reported: the first null ends the search, and the
    // ids after it are skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_light_check;
      ImageView ivLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLightCheck == null) {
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

      id = R.id.tv_auto;
      RTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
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

      // All ten views were found. The cast still requires the bound root to be an RLinearLayout,
      // or it throws a ClassCastException.
      return new PadDialogFanSettingBinding((RLinearLayout) rootView, ivClose, ivLightCheck, lyMain,
          lyMask, tvAuto, tvHighFan, tvLowFan, tvMidFan, tvMute, tvTextFan);
    }
    // id is left at the lookup that failed. For example, if tv_mid_fan is the first absent id,
    // only the ids checked before it were found, and tv_mid_fan's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
