/*
 * Inflates or binds the binder_fx_storm_light_view layout and exposes a temperature-or-hue control
 * plus two sliders, for embers and speed. Both inflate overloads go through bind. Bind checks each
 * required child in turn and constructs the binding only when all three are present. The two
 * sliders share a type but come from separate ids, so each field is tied to its own view.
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
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView;

public final class BinderFxStormLightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTempOrHueControlView cmnCctOrHue;

  @NonNull
  public final CommonSlideControlView seekbarEmbers;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  private BinderFxStormLightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTempOrHueControlView cmnCctOrHue,
      @NonNull CommonSlideControlView seekbarEmbers,
      @NonNull CommonSlideControlView seekbarSpeed) {
    this.rootView = rootView;
    this.cmnCctOrHue = cmnCctOrHue;
    this.seekbarEmbers = seekbarEmbers;
    this.seekbarSpeed = seekbarSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxStormLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxStormLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; a true flag with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.binder_fx_storm_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxStormLightViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is cmn_cct_or_hue, seekbar_embers, seekbar_speed, with id set before each search. A
    // break leaves id at the first missing view. If both sliders are absent, only seekbar_embers
    // is reported.
    missingId: {
      id = R.id.cmn_cct_or_hue;
      CommonTempOrHueControlView cmnCctOrHue = ViewBindings.findChildViewById(rootView, id);
      if (cmnCctOrHue == null) {
        break missingId;
      }

      id = R.id.seekbar_embers;
      CommonSlideControlView seekbarEmbers = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEmbers == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      // The layout root has to be a ConstraintLayout for this cast to succeed.
      return new BinderFxStormLightViewBinding((ConstraintLayout) rootView, cmnCctOrHue,
          seekbarEmbers, seekbarSpeed);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
