/*
 * Exposes the four controls of the pad_fx_pixel_candle layout, under a FrameLayout root, as typed
 * fields. A caller can inflate the layout, which creates the views and passes the root to bind, or
 * can bind an existing tree directly. bind checks pc_light_int, pc_play, pc_speed and
 * sov_select_mode in that order. It returns a binding only when all four are present and otherwise
 * throws with the first missing id.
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
 * All references are final and are set once by the private constructor, so the object can be held
 * for as long as its view tree lives.
 */
public final class PadFxPixelCandleBinding implements ViewBinding {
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
   * bind has already checked every argument for null; the constructor only stores them.
   */
  private PadFxPixelCandleBinding(@NonNull FrameLayout rootView,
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
    // The same FrameLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static PadFxPixelCandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxPixelCandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, not the parent.
    // Adding it to the parent is done separately.
    View root = inflater.inflate(R.layout.pad_fx_pixel_candle, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxPixelCandleBinding bind(@NonNull View rootView) {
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

      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      id = R.id.sov_select_mode;
      // Assignment casts the found view to PadSelectOptionView. A view of another class under this
      // id throws ClassCastException, not the missing-view error.
      PadSelectOptionView sovSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectMode == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast fails.
      return new PadFxPixelCandleBinding((FrameLayout) rootView, pcLightInt, pcPlay, pcSpeed,
          sovSelectMode);
    }
    // Example: with pc_speed missing, id holds R.id.pc_speed, and the exception message ends with
    // its package:id/pc_speed name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
