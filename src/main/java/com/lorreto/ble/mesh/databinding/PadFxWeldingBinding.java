/*
 * Binds the five controls of the pad_fx_welding layout to typed fields. inflate builds the tree
 * from that layout, optionally attaches it to a parent, and passes the root to bind. bind can also
 * be called on a tree inflated elsewhere. It looks up each ID under the root in a fixed order and
 * constructs the object only when all five are found; otherwise it throws, so no instance ever has
 * a null field.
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

public final class PadFxWeldingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final PadControlTempOrHueProgressView tempOrHueView;

  private PadFxWeldingBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSpeed,
      @NonNull PadSelectOptionView sovSelectLightType,
      @NonNull PadControlTempOrHueProgressView tempOrHueView) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
    this.sovSelectLightType = sovSelectLightType;
    this.tempOrHueView = tempOrHueView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxWeldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxWeldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_fx_welding, parent, false);
    // Adding here, instead of passing true to inflate, keeps the returned value the inflated root
    // itself, which bind needs. With true, inflate would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxWeldingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to that view. The exception below therefore
    // reports the first missing ID in lookup order, for example temp_or_hue_view when only that
    // one is absent.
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

      id = R.id.sov_select_light_type;
      PadSelectOptionView sovSelectLightType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectLightType == null) {
        break missingId;
      }

      id = R.id.temp_or_hue_view;
      PadControlTempOrHueProgressView tempOrHueView = ViewBindings.findChildViewById(rootView, id);
      if (tempOrHueView == null) {
        break missingId;
      }

      return new PadFxWeldingBinding((FrameLayout) rootView, pcLightInt, pcPlay, pcSpeed,
          sovSelectLightType, tempOrHueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the full resource name, for example one ending in id/pc_speed, to the fixed prefix
    // and throws it as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
