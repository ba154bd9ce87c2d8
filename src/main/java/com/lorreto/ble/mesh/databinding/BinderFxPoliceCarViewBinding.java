/*
 * Inflates or binds the binder_fx_police_car_view layout and holds three typed children: a pattern
 * value view, a RecyclerView for the lights list and a mode slider. Control flows from either
 * inflate overload into bind. Bind resolves the three ids in turn and hands them to the private
 * constructor only when all exist, so a live binding never carries a null field.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.PatternValueView;

public final class BinderFxPoliceCarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PatternValueView llColorBlock;

  @NonNull
  public final RecyclerView rvPoliceLight;

  @NonNull
  public final CommonSlideControlView seekbarMode;

  private BinderFxPoliceCarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PatternValueView llColorBlock, @NonNull RecyclerView rvPoliceLight,
      @NonNull CommonSlideControlView seekbarMode) {
    this.rootView = rootView;
    this.llColorBlock = llColorBlock;
    this.rvPoliceLight = rvPoliceLight;
    this.seekbarMode = seekbarMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxPoliceCarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxPoliceCarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; addView below attaches it, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.binder_fx_police_car_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxPoliceCarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in order ll_color_block, rv_police_light, seekbar_mode, each writing id first. A
    // break therefore leaves id at the first one missing. For example, if the RecyclerView is
    // absent, the error names rv_police_light even if seekbar_mode is also absent.
    missingId: {
      id = R.id.ll_color_block;
      PatternValueView llColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (llColorBlock == null) {
        break missingId;
      }

      id = R.id.rv_police_light;
      RecyclerView rvPoliceLight = ViewBindings.findChildViewById(rootView, id);
      if (rvPoliceLight == null) {
        break missingId;
      }

      id = R.id.seekbar_mode;
      CommonSlideControlView seekbarMode = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new BinderFxPoliceCarViewBinding((ConstraintLayout) rootView, llColorBlock,
          rvPoliceLight, seekbarMode);
    }
    // The numeric id is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
