/*
 * Binds a fragment layout with a brightness view, a RecyclerView, a play ImageView and three gear
 * TextViews under a LinearLayout root. inflate builds the tree, and bind resolves the six children
 * by id. bind returns the holder only if all are present; otherwise it throws with the first
 * absent id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;

/**
 * Holds the views of pad_fragment_diagram_device_old_fx; every public field is non-null once bind returns.
 */
public final class PadFragmentDiagramDeviceOldFxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final RecyclerView rvLightFx;

  @NonNull
  public final ImageView ivPlay;

  /**
   * tvGear1, tvGear2 and tvGear3 are independent fields, each from its own id; nothing here groups
   * or indexes them.
   */
  @NonNull
  public final TextView tvGear1;

  @NonNull
  public final TextView tvGear2;

  @NonNull
  public final TextView tvGear3;

  /**
   * Private, fed only by bind after all six null checks have passed.
   */
  private PadFragmentDiagramDeviceOldFxBinding(@NonNull LinearLayout rootView, @NonNull PadControlLightBrightnessView brightView, @NonNull RecyclerView rvLightFx, @NonNull ImageView ivPlay, @NonNull TextView tvGear1, @NonNull TextView tvGear2, @NonNull TextView tvGear3) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.rvLightFx = rvLightFx;
    this.ivPlay = ivPlay;
    this.tvGear1 = tvGear1;
    this.tvGear2 = tvGear2;
    this.tvGear3 = tvGear3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceOldFxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceOldFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_old_fx, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceOldFxBinding bind(@NonNull View rootView) {
    int id;
    // The block can only exit through a break, with id naming the lookup that failed, or through
    // the return at its end.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.rv_light_fx;
      RecyclerView rvLightFx = ViewBindings.findChildViewById(rootView, id);
      if (rvLightFx == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The gear ids are checked in numeric order, so if tv_gear1 and tv_gear3 are both absent,
      // tv_gear1 is reported.
      id = R.id.tv_gear1;
      TextView tvGear1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear1 == null) {
        break missingId;
      }

      id = R.id.tv_gear2;
      TextView tvGear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear2 == null) {
        break missingId;
      }

      id = R.id.tv_gear3;
      TextView tvGear3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGear3 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PadFragmentDiagramDeviceOldFxBinding((LinearLayout) rootView, brightView, rvLightFx, ivPlay, tvGear1, tvGear2, tvGear3);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry;
    // otherwise the NullPointerException below carries the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
