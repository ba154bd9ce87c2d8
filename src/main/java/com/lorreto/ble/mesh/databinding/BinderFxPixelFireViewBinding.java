/*
 * Builds the binder_fx_pixel_fire_view layout, or binds one already inflated, and exposes its
 * speed slider and mode selector as typed fields. Both inflate overloads route through bind. Bind
 * looks up each child by id and either returns a fully populated binding or throws, so the fields
 * are never null.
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

public final class BinderFxPixelFireViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  @NonNull
  public final SelectOptionFitView sofTypeModes;

  private BinderFxPixelFireViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BinderFxPixelFireViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxPixelFireViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.binder_fx_pixel_fire_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxPixelFireViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each search, so breaking out carries the id of the first missing child
    // to the error below. The lookups run in a fixed order (speed slider first), so only one
    // missing view is ever reported.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new BinderFxPixelFireViewBinding((ConstraintLayout) rootView, seekbarSpeed,
          sofTypeModes);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
