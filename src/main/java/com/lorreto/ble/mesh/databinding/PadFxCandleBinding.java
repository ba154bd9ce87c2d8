/*
 * Binds the candle effect layout, a ConstraintLayout root with an intensity progress view, a play
 * control and a speed progress view. inflate loads the layout and passes its root to bind, which
 * checks the three ids in order. It returns the binding only when all three are found and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class PadFxCandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  @NonNull
  public final PadControlProgressView pcSpeed;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private PadFxCandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadFxControlPlayView pcPlay,
      @NonNull PadControlProgressView pcSpeed) {
    this.rootView = rootView;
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
  public static PadFxCandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxCandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; attachToParent true adds it afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pad_fx_candle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxCandleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view; if pc_play
    // is absent, pc_speed is never looked up.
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new PadFxCandleBinding((ConstraintLayout) rootView, pcLightInt, pcPlay, pcSpeed);
    }
    // Reached only by a break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
