/*
 * Binds the broken-bulb effect layout to five typed controls under a FrameLayout root. These are
 * two progress views for light intensity and speed, a play control, an option selector, and a
 * temperature-or-hue view. inflate loads the layout and passes its root to bind, which checks the
 * five ids in declaration order. The first one not found ends the checks and is reported in a
 * NullPointerException. Only a full set of views reaches the private constructor.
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

public final class PadFxBrokenBulbBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private PadFxBrokenBulbBinding(@NonNull FrameLayout rootView,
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
  public static PadFxBrokenBulbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxBrokenBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attachToParent true adds it afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_fx_broken_bulb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxBrokenBulbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the failing id; if
    // sov_select_light_type is absent, the fourth lookup breaks and temp_or_hue_view is never
    // checked.
    missingId: {
      id = R.id.pc_light_int;
      // The search covers descendants of rootView only, returning null when the id is absent.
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

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new PadFxBrokenBulbBinding((FrameLayout) rootView, pcLightInt, pcPlay, pcSpeed,
          sovSelectLightType, tempOrHueView);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
