/*
 * Binds the four controls of the pad_fx_color_cycle layout to final fields under a
 * ConstraintLayout root: one PadFxControlPlayView and three PadControlProgressView instances. The
 * inflate methods inflate that layout and pass its root to bind. bind finds each view by ID below
 * the root and builds the binding only when all four are present.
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

public final class PadFxColorCycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSat;

  @NonNull
  public final PadControlProgressView pcSpeed;

  /**
   * Only bind calls this, after it has found all four views, so none of the stored references is
   * null.
   */
  private PadFxColorCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSat, @NonNull PadControlProgressView pcSpeed) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSat = pcSat;
    this.pcSpeed = pcSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxColorCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxColorCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. Attaching, when requested, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_fx_color_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Suppose the layout has pc_light_int and pc_play but no pc_sat. The third lookup breaks out
   * with id set to R.id.pc_sat, and pc_speed is never searched for.
   */
  @NonNull
  public static PadFxColorCycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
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

      id = R.id.pc_sat;
      PadControlProgressView pcSat = ViewBindings.findChildViewById(rootView, id);
      if (pcSat == null) {
        break missingId;
      }

      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new PadFxColorCycleBinding((ConstraintLayout) rootView, pcLightInt, pcPlay, pcSat,
          pcSpeed);
    }
    // Turns the failing ID into its full resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
