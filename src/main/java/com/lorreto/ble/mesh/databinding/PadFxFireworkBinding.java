/*
 * Binds the pad_fx_firework layout to a ConstraintLayout root and four child views held in final
 * fields. Either inflate overload produces the root and passes it to bind. bind checks the IDs in
 * the order pc_embers, pc_light_int, pc_play, pc_speed. It builds the binding when all four exist
 * and otherwise throws a NullPointerException naming the first missing one.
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

public final class PadFxFireworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlProgressView pcEmbers;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  private PadFxFireworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlProgressView pcEmbers, @NonNull PadControlProgressView pcLightInt,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcSpeed) {
    this.rootView = rootView;
    this.pcEmbers = pcEmbers;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFxFireworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxFireworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams suited to that parent. The
    // explicit addView then attaches it only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pad_fx_firework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxFireworkBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first missing one, id holds its resource ID.
    int id;
    missingId: {
      // Checked first, so if pc_embers and pc_speed are both absent the message names pc_embers.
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

      // Reached only after all four lookups were non-null, which is what the @NonNull on the
      // fields depends on.
      return new PadFxFireworkBinding((ConstraintLayout) rootView, pcEmbers, pcLightInt, pcPlay,
          pcSpeed);
    }
    // getResourceName turns the id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
