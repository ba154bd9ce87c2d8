/*
 * Gives typed access to the six controls of the pad_fx_lightning layout under a FrameLayout root.
 * inflate creates the view tree, optionally adds it to a parent, and then hands it to bind. bind
 * looks up the views one at a time in declaration order and throws at the first id it cannot
 * resolve. Because of this, a returned binding never holds a null field. No state is shared
 * between instances: each binding refers only to the tree it was bound to.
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
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlOnlyTempProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView;

/**
 * Built only by bind. The six public fields point into the same tree that getRoot returns.
 */
public final class PadFxLightningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlProgressView pcFreq;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcTwinkling;

  @NonNull
  public final PadControlOnlyTempProgressView pctTemp;

  @NonNull
  public final PadSelectOptionView sovSelectOrderType;

  /**
   * Receives views that bind has already checked for null, and does no lookups of its own.
   */
  private PadFxLightningBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlProgressView pcFreq, @NonNull PadControlProgressView pcLightInt,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcTwinkling,
      @NonNull PadControlOnlyTempProgressView pctTemp,
      @NonNull PadSelectOptionView sovSelectOrderType) {
    this.rootView = rootView;
    this.pcFreq = pcFreq;
    this.pcLightInt = pcLightInt;
    this.pcPlay = pcPlay;
    this.pcTwinkling = pcTwinkling;
    this.pctTemp = pctTemp;
    this.sovSelectOrderType = sovSelectOrderType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was passed to bind. This is the object a caller adds to a
    // screen or returns from a fragment's view creation.
    return rootView;
  }

  @NonNull
  public static PadFxLightningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxLightningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent. bind relies on this when it casts and searches that root.
    View root = inflater.inflate(R.layout.pad_fx_lightning, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent. The one-argument overload never takes it, because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxLightningBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pc_freq;
      PadControlProgressView pcFreq = ViewBindings.findChildViewById(rootView, id);
      if (pcFreq == null) {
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

      id = R.id.pc_twinkling;
      PadControlProgressView pcTwinkling = ViewBindings.findChildViewById(rootView, id);
      if (pcTwinkling == null) {
        break missingId;
      }

      id = R.id.pct_temp;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. An
      // id that names a view of another class fails with ClassCastException, not with the
      // missing-view error.
      PadControlOnlyTempProgressView pctTemp = ViewBindings.findChildViewById(rootView, id);
      if (pctTemp == null) {
        break missingId;
      }

      // Last of the six lookups. Getting past this check means every id was found.
      id = R.id.sov_select_order_type;
      PadSelectOptionView sovSelectOrderType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectOrderType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new PadFxLightningBinding((FrameLayout) rootView, pcFreq, pcLightInt, pcPlay,
          pcTwinkling, pctTemp, sovSelectOrderType);
    }
    // id holds whichever lookup failed. Example: if pct_temp is missing, the message names
    // pct_temp, even though pc_freq through pc_twinkling were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
