/*
 * Creates typed references to the five views of the pad_fx_police_car layout, held under a
 * FrameLayout root. Three of the views are app controls, and two are the standard RecyclerView and
 * TextView. inflate builds the tree, optionally adds it to a parent, and calls bind. bind finds
 * each id in a fixed order and returns a binding only when all five are present, so code using the
 * fields needs no null checks.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;

/**
 * Built only through bind, and all fields are final.
 */
public final class PadFxPoliceCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadControlProgressView pcModeNum;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final RecyclerView rvPoliceLight;

  @NonNull
  public final TextView tvColor;

  /**
   * bind has already found and null-checked every argument. The constructor keeps them in the same
   * order as the fields.
   */
  private PadFxPoliceCarBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadControlProgressView pcModeNum,
      @NonNull PadFxControlPlayView pcPlay, @NonNull RecyclerView rvPoliceLight,
      @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcModeNum = pcModeNum;
    this.pcPlay = pcPlay;
    this.rvPoliceLight = rvPoliceLight;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast. Adding it to a parent is the caller's job unless
    // inflate attached it.
    return rootView;
  }

  @NonNull
  public static PadFxPoliceCarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxPoliceCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, which keeps the
    // later cast to FrameLayout valid.
    View root = inflater.inflate(R.layout.pad_fx_police_car, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxPoliceCarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pc_light_int;
      PadControlProgressView pcLightInt = ViewBindings.findChildViewById(rootView, id);
      if (pcLightInt == null) {
        break missingId;
      }

      id = R.id.pc_mode_num;
      PadControlProgressView pcModeNum = ViewBindings.findChildViewById(rootView, id);
      if (pcModeNum == null) {
        break missingId;
      }

      id = R.id.pc_play;
      PadFxControlPlayView pcPlay = ViewBindings.findChildViewById(rootView, id);
      if (pcPlay == null) {
        break missingId;
      }

      id = R.id.rv_police_light;
      // The found view is cast to RecyclerView on assignment. A different view type under this id
      // throws ClassCastException rather than the missing-view exception.
      RecyclerView rvPoliceLight = ViewBindings.findChildViewById(rootView, id);
      if (rvPoliceLight == null) {
        break missingId;
      }

      // Last lookup. A missing tv_color is reported only after the four earlier ids have all been
      // found.
      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // Every field is known to be non-null at this point. The cast requires a FrameLayout root.
      return new PadFxPoliceCarBinding((FrameLayout) rootView, pcLightInt, pcModeNum, pcPlay,
          rvPoliceLight, tvColor);
    }
    // Example: if rv_police_light is absent, id holds R.id.rv_police_light, and the message ends
    // with package:id/rv_police_light.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
