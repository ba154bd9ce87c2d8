/*
 * Binds the control mode row of the more-settings list, which pairs two WheelView pickers with
 * their title labels under a BLConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the frequency wheel, the mode wheel and the three text views in that order. The binding
 * is built only when all five exist; otherwise an exception names the first one absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.wheelview.widget.WheelView;
import com.noober.background.view.BLConstraintLayout;

public final class ItemMoreSettingControlmodeBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final WheelView frequencyWheelLayout;

  @NonNull
  public final WheelView modeWheelLayout;

  @NonNull
  public final TextView tvFrequencyTitle;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemMoreSettingControlmodeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull WheelView frequencyWheelLayout, @NonNull WheelView modeWheelLayout,
      @NonNull TextView tvFrequencyTitle, @NonNull TextView tvModeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frequencyWheelLayout = frequencyWheelLayout;
    this.modeWheelLayout = modeWheelLayout;
    this.tvFrequencyTitle = tvFrequencyTitle;
    this.tvModeTitle = tvModeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSettingControlmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSettingControlmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The flag only decides whether the root is added to parent
    // afterwards, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_more_setting_controlmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSettingControlmodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so if both wheels are missing
      // only frequencyWheelLayout is reported.
      id = R.id.frequencyWheelLayout;
      WheelView frequencyWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyWheelLayout == null) {
        break missingId;
      }

      id = R.id.modeWheelLayout;
      WheelView modeWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeWheelLayout == null) {
        break missingId;
      }

      id = R.id.tv_frequency_title;
      TextView tvFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a
      // BLConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemMoreSettingControlmodeBinding((BLConstraintLayout) rootView,
          frequencyWheelLayout, modeWheelLayout, tvFrequencyTitle, tvModeTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message carries the resource name resolved from
    // the id left by the failed step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
