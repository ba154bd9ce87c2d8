/*
 * Binds layout_power_block_view, exposing its power container, a motion image, a
 * BatteryCanvasView, a power value text and the ConstraintLayout root. Either inflate overload
 * creates the view and forwards it to bind. bind finds four children by id and treats the root
 * itself as llPowerAndMotionState. A missing child makes bind throw with its resource name, so
 * instances come only from complete lookups.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.BatteryCanvasView;

public final class LayoutPowerBlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPower;

  @NonNull
  public final AppCompatImageView ivMotionIdentify;

  /**
   * Typed as BatteryCanvasView, so the view under iv_power must be that class or bind fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final BatteryCanvasView ivPower;

  /**
   * The same object as the root, not a separate child: bind sets it from rootView, so this field
   * and getRoot refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llPowerAndMotionState;

  @NonNull
  public final TextView tvPowerValue;

  private LayoutPowerBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPower, @NonNull AppCompatImageView ivMotionIdentify,
      @NonNull BatteryCanvasView ivPower, @NonNull ConstraintLayout llPowerAndMotionState,
      @NonNull TextView tvPowerValue) {
    this.rootView = rootView;
    this.clPower = clPower;
    this.ivMotionIdentify = ivMotionIdentify;
    this.ivPower = ivPower;
    this.llPowerAndMotionState = llPowerAndMotionState;
    this.tvPowerValue = tvPowerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false applies that parent's layout parameters to the root without
    // attaching it; addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_power_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerBlockViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_power;
      ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
      if (clPower == null) {
        break missingId;
      }

      id = R.id.iv_motion_identify;
      AppCompatImageView ivMotionIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionIdentify == null) {
        break missingId;
      }

      id = R.id.iv_power;
      BatteryCanvasView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root is reused; id still holds
      // iv_power's id and is reassigned before the next lookup.
      ConstraintLayout llPowerAndMotionState = (ConstraintLayout) rootView;

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      return new LayoutPowerBlockViewBinding((ConstraintLayout) rootView, clPower,
          ivMotionIdentify, ivPower, llPowerAndMotionState, tvPowerValue);
    }
    // id always names the lookup that returned null, because the root cast above never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
