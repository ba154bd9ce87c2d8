/*
 * Binds the pad_fx_flash_light layout, whose root is a FrameLayout, to seven child views kept in
 * final fields. Each inflate overload defers to bind. bind resolves the seven IDs in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing ID.
 * Unlike the ConstraintLayout-rooted bindings beside it, getRoot here is typed FrameLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlTempOrHueProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView;

public final class PadFxFlashLightBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind, so getRoot hands callers that type without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  /**
   * Three fields share the class PadSelectOptionView. Only the IDs bind uses tell them apart:
   * sov_select_lamp_type, sov_select_light_type and sov_select_order_type.
   */
  @NonNull
  public final PadSelectOptionView sovSelectLampType;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final PadSelectOptionView sovSelectOrderType;

  @NonNull
  public final PadControlTempOrHueProgressView tempOrHueView;

  private PadFxFlashLightBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSpeed, @NonNull PadSelectOptionView sovSelectLampType,
      @NonNull PadSelectOptionView sovSelectLightType,
      @NonNull PadSelectOptionView sovSelectOrderType,
      @NonNull PadControlTempOrHueProgressView tempOrHueView) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
    this.sovSelectLampType = sovSelectLampType;
    this.sovSelectLightType = sovSelectLightType;
    this.sovSelectOrderType = sovSelectOrderType;
    this.tempOrHueView = tempOrHueView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When parent is given it supplies LayoutParams, and the
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pad_fx_flash_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxFlashLightBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first missing one, id holds its resource ID.
    int id;
    // A break leaves the block with id still set to the failed lookup. A full pass returns from
    // inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.pc_light_int;
      PadControlProgressView pcLightInt = ViewBindings.findChildViewById(rootView, id);
      if (pcLightInt == null) {
        break missingId;
      }

      id = R.id.pc_play;
      PadFxControlPlayView pcPlay = ViewBindings.findChildViewById(rootView, id);
      if (pcPlay == null) {
        break missingId;
      }

      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      // This lookup returns the same class as the two after it, so the class check alone cannot
      // tell them apart. Only the ID decides which field each view lands in.
      id = R.id.sov_select_lamp_type;
      PadSelectOptionView sovSelectLampType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectLampType == null) {
        break missingId;
      }

      id = R.id.sov_select_light_type;
      PadSelectOptionView sovSelectLightType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectLightType == null) {
        break missingId;
      }

      id = R.id.sov_select_order_type;
      PadSelectOptionView sovSelectOrderType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectOrderType == null) {
        break missingId;
      }

      id = R.id.temp_or_hue_view;
      PadControlTempOrHueProgressView tempOrHueView = ViewBindings.findChildViewById(rootView, id);
      if (tempOrHueView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new PadFxFlashLightBinding((FrameLayout) rootView, pcLightInt, pcPlay, pcSpeed,
          sovSelectLampType, sovSelectLightType, sovSelectOrderType, tempOrHueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
