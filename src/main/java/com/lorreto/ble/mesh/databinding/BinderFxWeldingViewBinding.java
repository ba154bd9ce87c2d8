/*
 * Inflates or binds the binder_fx_welding_view layout, exposing a temperature-or-hue control and a
 * speed slider as typed fields. The inflate overloads hand the root to bind. Bind resolves both
 * children and either returns a complete binding or throws, naming the first absent view.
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

public final class BinderFxWeldingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTempOrHueControlView cmnCctOrHue;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  private BinderFxWeldingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTempOrHueControlView cmnCctOrHue,
      @NonNull CommonSlideControlView seekbarSpeed) {
    this.rootView = rootView;
    this.cmnCctOrHue = cmnCctOrHue;
    this.seekbarSpeed = seekbarSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxWeldingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxWeldingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; attaching is manual, so a true flag
    // with null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.binder_fx_welding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxWeldingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The control is looked up before the slider, with id written first each time. A break thus
    // leaves id at the first missing one; if both are absent, the message names cmn_cct_or_hue.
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

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new BinderFxWeldingViewBinding((ConstraintLayout) rootView, cmnCctOrHue, seekbarSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
