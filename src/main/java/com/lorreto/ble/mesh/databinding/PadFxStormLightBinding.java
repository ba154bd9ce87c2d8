/*
 * Wraps the views of the pad_fx_storm_light layout in typed fields. inflate builds the view tree
 * from that layout and may add it to a parent, then hands the root to bind. bind can also be
 * called directly on a tree inflated elsewhere. It looks up seven child views by ID and passes
 * them to the private constructor. bind is the only way to get an instance, and it throws on any
 * missing ID, so every public field of an existing object is non-null. The root must be a
 * FrameLayout, because bind casts it before constructing.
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

public final class PadFxStormLightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcEmbers;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final PadSelectOptionView sovSelectOrderType;

  @NonNull
  public final PadControlTempOrHueProgressView tempOrHueView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private PadFxStormLightBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcEmbers, @NonNull PadControlProgressView pcLightInt,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcSpeed,
      @NonNull PadSelectOptionView sovSelectLightType,
      @NonNull PadSelectOptionView sovSelectOrderType,
      @NonNull PadControlTempOrHueProgressView tempOrHueView) {
    this.rootView = rootView;
    this.pcEmbers = pcEmbers;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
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
  public static PadFxStormLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater applies none of the root's layout_
    // attributes from the XML, so the caller must supply layout params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxStormLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params for the root, but attach is always
    // false. The add happens only on the next line, and only when asked. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.pad_fx_storm_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxStormLightBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup returns null, break missingId leaves the block
    // with id still set to that view, so the error names the first missing view in this order.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView; the root itself is never matched.
      id = R.id.pc_embers;
      PadControlProgressView pcEmbers = ViewBindings.findChildViewById(rootView, id);
      if (pcEmbers == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top-level element is a FrameLayout. A different root type
      // throws ClassCastException here instead of the missing-view exception.
      return new PadFxStormLightBinding((FrameLayout) rootView, pcEmbers, pcLightInt, pcPlay,
          pcSpeed, sovSelectLightType, sovSelectOrderType, tempOrHueView);
    }
    // The full resource name, for example "com.lorreto.ble.mesh:id/pc_embers", points the message at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a NullPointerException is thrown even though no null was
    // dereferenced. The message carries the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
