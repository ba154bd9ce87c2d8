/*
 * Inflates or wraps the binder_fx_pixel_candle_view layout and keeps typed references to its speed
 * slider and mode selector. Both inflate overloads end in bind, which is also usable on a root
 * inflated elsewhere. The private constructor is reached only from bind, so every instance holds
 * both child views non-null.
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
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class BinderFxPixelCandleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  @NonNull
  public final SelectOptionFitView sofTypeModes;

  private BinderFxPixelCandleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSlideControlView seekbarSpeed, @NonNull SelectOptionFitView sofTypeModes) {
    this.rootView = rootView;
    this.seekbarSpeed = seekbarSpeed;
    this.sofTypeModes = sofTypeModes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxPixelCandleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag leave the root detached and without layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxPixelCandleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the parent supply layout params without attaching.
    // Attaching is done by hand below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.binder_fx_pixel_candle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxPixelCandleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. If seekbar_speed exists but sof_type_modes does not, the message names
    // sof_type_modes.
    missingId: {
      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.sof_type_modes;
      SelectOptionFitView sofTypeModes = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeModes == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BinderFxPixelCandleViewBinding((ConstraintLayout) rootView, seekbarSpeed,
          sofTypeModes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
