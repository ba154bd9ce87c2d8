/*
 * Wraps the pad_fx_laser_light_party layout so that its ConstraintLayout root and four child
 * controls are reached as typed fields rather than by repeated id lookups. The inflate methods
 * build the view tree and pass it to bind. bind can also be called directly on a tree inflated
 * elsewhere. It resolves each required id in a fixed order and creates the object only after all
 * four are found, so every public field is non-null from construction on.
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

/**
 * Instances come only from bind, through the private constructor, and all fields are final.
 */
public final class PadFxLaserLightPartyBinding implements ViewBinding {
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

  private PadFxLaserLightPartyBinding(@NonNull ConstraintLayout rootView,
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
  public static PadFxLaserLightPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxLaserLightPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent but
    // still return the layout's own root, which bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.pad_fx_laser_light_party, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxLaserLightPartyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new PadFxLaserLightPartyBinding((ConstraintLayout) rootView, pcLightInt, pcPlay,
          pcSat, pcSpeed);
    }
    // Example: if pc_sat is absent, id still holds R.id.pc_sat, so the message ends with that id's
    // full resource name in package:id/pc_sat form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
