/*
 * Binds the pad_fx_pixel_fire layout to four typed fields under a FrameLayout root. It has the
 * same fields, ids and lookup order as PadFxPixelCandleBinding, but inflates a different layout
 * resource. inflate builds the tree and passes its root to bind. bind fills the fields only if
 * every id resolves and otherwise throws, naming the first missing one.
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
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView;

/**
 * Only bind creates instances, and its checks guarantee that no field is null.
 */
public final class PadFxPixelFireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  @NonNull
  public final PadSelectOptionView sovSelectMode;

  /**
   * Stores views that bind has already found and checked, in the same order as the fields.
   */
  private PadFxPixelFireBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSpeed, @NonNull PadSelectOptionView sovSelectMode) {
    this.rootView = rootView;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcSpeed = pcSpeed;
    this.sovSelectMode = sovSelectMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that the four fields live under.
    return rootView;
  }

  @NonNull
  public static PadFxPixelFireBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxPixelFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, with attachToRoot false, keeps the layout's own root as
    // the return value that bind expects.
    View root = inflater.inflate(R.layout.pad_fx_pixel_fire, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxPixelFireBinding bind(@NonNull View rootView) {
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

      // Because the lookups share one id variable, id always holds the value being checked when a
      // break happens.
      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      id = R.id.sov_select_mode;
      PadSelectOptionView sovSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new PadFxPixelFireBinding((FrameLayout) rootView, pcLightInt, pcPlay, pcSpeed,
          sovSelectMode);
    }
    // Example: if sov_select_mode is missing while the first three views exist, the message names
    // sov_select_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
