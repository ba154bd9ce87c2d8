/*
 * Gives typed access to the views of the view_common_temp_or_hue layout: a ConstraintLayout root
 * holding a FrameLayout, a CommonSlideHueControlView, a CommonSlideControlView and a
 * SelectOptionFitView. Both inflate overloads end in bind. bind looks up each child by id and
 * either returns a binding holding all four or throws, naming the first id it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.CommonSlideHueControlView;

public final class ViewCommonTempOrHueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCctOrHue;

  @NonNull
  public final CommonSlideHueControlView seekbarHue;

  @NonNull
  public final CommonSlideControlView seekbarTemp;

  @NonNull
  public final SelectOptionFitView sofTypeCctOrHsi;

  private ViewCommonTempOrHueBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCctOrHue, @NonNull CommonSlideHueControlView seekbarHue,
      @NonNull CommonSlideControlView seekbarTemp,
      @NonNull SelectOptionFitView sofTypeCctOrHsi) {
    this.rootView = rootView;
    this.flCctOrHue = flCctOrHue;
    this.seekbarHue = seekbarHue;
    this.seekbarTemp = seekbarTemp;
    this.sofTypeCctOrHsi = sofTypeCctOrHsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTempOrHueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTempOrHueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the parent only supplies layout params, and the returned view is
    // this layout's own root rather than the parent. Attaching is done separately below, so bind
    // always searches the right tree.
    View root = inflater.inflate(R.layout.view_common_temp_or_hue, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTempOrHueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_cct_or_hue;
      // Children are checked in a fixed order. If both seekbar_hue and seekbar_temp are absent, id
      // still holds seekbar_hue when the block is left, so only that name appears in the
      // exception.
      FrameLayout flCctOrHue = ViewBindings.findChildViewById(rootView, id);
      if (flCctOrHue == null) {
        break missingId;
      }

      id = R.id.seekbar_hue;
      CommonSlideHueControlView seekbarHue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHue == null) {
        break missingId;
      }

      id = R.id.seekbar_temp;
      CommonSlideControlView seekbarTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTemp == null) {
        break missingId;
      }

      id = R.id.sof_type_cct_or_hsi;
      SelectOptionFitView sofTypeCctOrHsi = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeCctOrHsi == null) {
        break missingId;
      }

      // The cast is unchecked, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException rather than the missing-view error.
      return new ViewCommonTempOrHueBinding((ConstraintLayout) rootView, flCctOrHue, seekbarHue,
          seekbarTemp, sofTypeCctOrHsi);
    }
    // getResourceName turns the int id left by the failing lookup into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
