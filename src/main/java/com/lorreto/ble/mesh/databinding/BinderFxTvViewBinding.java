/*
 * Inflates or binds the binder_fx_tv_view layout and holds its speed slider and a selector for
 * choosing between CCT and HSI. Both inflate overloads end in bind. Bind finds the two children by
 * id and builds the binding only when both are present, so its fields are never null.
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

public final class BinderFxTvViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  @NonNull
  public final SelectOptionFitView sofTypeCctOrHsi;

  private BinderFxTvViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSlideControlView seekbarSpeed, @NonNull SelectOptionFitView sofTypeCctOrHsi) {
    this.rootView = rootView;
    this.seekbarSpeed = seekbarSpeed;
    this.sofTypeCctOrHsi = sofTypeCctOrHsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxTvViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxTvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gets the parent only for layout params; addView does the attaching, so
    // attachToParent true demands a non-null parent.
    View root = inflater.inflate(R.layout.binder_fx_tv_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxTvViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so after a break id names the first child not found.
    // If seekbar_speed exists but sof_type_cct_or_hsi does not, the exception names
    // sof_type_cct_or_hsi.
    missingId: {
      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.sof_type_cct_or_hsi;
      SelectOptionFitView sofTypeCctOrHsi = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeCctOrHsi == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root, otherwise ClassCastException.
      return new BinderFxTvViewBinding((ConstraintLayout) rootView, seekbarSpeed, sofTypeCctOrHsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
