/*
 * Binds the flash-light panel layout to typed fields: a temperature-or-hue control, a speed slide
 * control and an option view, all under a LinearLayoutCompat root rather than a ConstraintLayout.
 * Callers inflate the layout or pass an existing root to bind. bind fills the binding only when
 * all three views are found and otherwise throws with the first missing view's resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.CommonTempOrHueControlView;

public final class BinderFxFlashLightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTempOrHueControlView cmnCctOrHue;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  @NonNull
  public final SelectOptionFitView sofTypeFlashOrBulb;

  private BinderFxFlashLightViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTempOrHueControlView cmnCctOrHue,
      @NonNull CommonSlideControlView seekbarSpeed,
      @NonNull SelectOptionFitView sofTypeFlashOrBulb) {
    this.rootView = rootView;
    this.cmnCctOrHue = cmnCctOrHue;
    this.seekbarSpeed = seekbarSpeed;
    this.sofTypeFlashOrBulb = sofTypeFlashOrBulb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Typed as LinearLayoutCompat, matching the root that bind casts and stores.
    return rootView;
  }

  @NonNull
  public static BinderFxFlashLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxFlashLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a given parent set the root's layout params without adding it. The
    // addView below attaches when requested, so a true flag requires a parent.
    View root = inflater.inflate(R.layout.binder_fx_flash_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxFlashLightViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Ids are checked as cmn_cct_or_hue, seekbar_speed, sof_type_flash_or_bulb. For example, if
    // only the last is absent, the first two lookups succeed and id names sof_type_flash_or_bulb
    // when the block breaks.
    missingId: {
      id = R.id.cmn_cct_or_hue;
      CommonTempOrHueControlView cmnCctOrHue = ViewBindings.findChildViewById(rootView, id);
      if (cmnCctOrHue == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.sof_type_flash_or_bulb;
      SelectOptionFitView sofTypeFlashOrBulb = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeFlashOrBulb == null) {
        break missingId;
      }

      // This cast expects a LinearLayoutCompat root; a root of any other type throws
      // ClassCastException.
      return new BinderFxFlashLightViewBinding((LinearLayoutCompat) rootView, cmnCctOrHue,
          seekbarSpeed, sofTypeFlashOrBulb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
