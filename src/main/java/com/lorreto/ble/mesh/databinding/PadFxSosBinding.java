/*
 * Binds the pad_fx_sos layout's FrameLayout root and four required controls to typed fields.
 * inflate creates the tree from that layout, attaches it to a parent only on request, and passes
 * the root to bind. bind looks up pc_light_int, pc_play, sov_select_light_type and
 * temp_or_hue_view in that order, then either builds a binding with all fields set or throws,
 * naming the first id it could not find.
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

/**
 * Instances come only from bind through the private constructor, and the fields never change after
 * that.
 */
public final class PadFxSosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final PadControlTempOrHueProgressView tempOrHueView;

  /**
   * Stores the views bind has already found and checked for null.
   */
  private PadFxSosBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadSelectOptionView sovSelectLightType,
      @NonNull PadControlTempOrHueProgressView tempOrHueView) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.sovSelectLightType = sovSelectLightType;
    this.tempOrHueView = tempOrHueView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static PadFxSosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Because attachToRoot is false, the layout
    // root is returned, and bind needs that root.
    View root = inflater.inflate(R.layout.pad_fx_sos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxSosBinding bind(@NonNull View rootView) {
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

      id = R.id.sov_select_light_type;
      PadSelectOptionView sovSelectLightType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectLightType == null) {
        break missingId;
      }

      id = R.id.temp_or_hue_view;
      // The result is cast to PadControlTempOrHueProgressView on assignment, so a view of another
      // class under this id throws ClassCastException.
      PadControlTempOrHueProgressView tempOrHueView = ViewBindings.findChildViewById(rootView, id);
      if (tempOrHueView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new PadFxSosBinding((FrameLayout) rootView, pcLightInt, pcPlay, sovSelectLightType,
          tempOrHueView);
    }
    // Example: if sov_select_light_type is missing, id still holds R.id.sov_select_light_type, and
    // the message reports that name even though temp_or_hue_view was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
