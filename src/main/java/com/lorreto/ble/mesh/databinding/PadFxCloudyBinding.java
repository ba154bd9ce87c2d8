/*
 * Binds the cloudy effect layout, a ConstraintLayout root with three progress views for intensity,
 * ratio and speed, plus a play control. inflate loads the layout and passes its root to bind. bind
 * looks up the four ids in declaration order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The layout has
 * the same intensity, play and speed ids as the candle layout, with pc_light_ratio added.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;

public final class PadFxCloudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadControlProgressView pcLightRatio;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  /**
   * Private, so every instance comes from bind with all four views checked for null.
   */
  private PadFxCloudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlProgressView pcLightInt,
      @NonNull PadControlProgressView pcLightRatio, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSpeed) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcLightRatio = pcLightRatio;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxCloudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxCloudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; attachToParent true adds it afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pad_fx_cloudy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxCloudyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so after a break it names the failing view; for
    // example, a missing pc_light_ratio stops at the second lookup, leaving pc_play and pc_speed
    // unchecked.
    missingId: {
      id = R.id.pc_light_int;
      // The search covers descendants of rootView only and yields null for an absent id.
      PadControlProgressView pcLightInt = ViewBindings.findChildViewById(rootView, id);
      if (pcLightInt == null) {
        break missingId;
      }

      id = R.id.pc_light_ratio;
      PadControlProgressView pcLightRatio = ViewBindings.findChildViewById(rootView, id);
      if (pcLightRatio == null) {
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new PadFxCloudyBinding((ConstraintLayout) rootView, pcLightInt, pcLightRatio, pcPlay,
          pcSpeed);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
