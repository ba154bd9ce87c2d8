/*
 * Wraps the CCT selfie diagram fragment layout: a ConstraintLayout root holding a brightness view,
 * a RecyclerView and an included colour-temperature layout. bind finds the direct children by id,
 * and for the include it wraps the found view in its own PadIncludeLightColorTempBinding, so
 * callers reach the included views through that nested object rather than through this class.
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
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;

public final class PadFragmentDiagramCctSelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  /**
   * A nested binding, not a view; its root view is reached through its getRoot.
   */
  @NonNull
  public final PadIncludeLightColorTempBinding includeColorTemp;

  @NonNull
  public final RecyclerView rvCct;

  /**
   * Stores the nested binding built in bind, not the raw included view.
   */
  private PadFragmentDiagramCctSelfieBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlLightBrightnessView brightView,
      @NonNull PadIncludeLightColorTempBinding includeColorTemp, @NonNull RecyclerView rvCct) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.includeColorTemp = includeColorTemp;
    this.rvCct = rvCct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramCctSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramCctSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false and done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_cct_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramCctSelfieBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.include_color_temp;
      // Looked up as a plain View, since only the included layout decides its real type.
      View includeColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeColorTemp == null) {
        break missingId;
      }
      // The nested bind resolves the include's own child ids within that view, not within
      // rootView.
      PadIncludeLightColorTempBinding binding__includeColorTemp = PadIncludeLightColorTempBinding.bind(includeColorTemp);

      id = R.id.rv_cct;
      RecyclerView rvCct = ViewBindings.findChildViewById(rootView, id);
      if (rvCct == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PadFragmentDiagramCctSelfieBinding((ConstraintLayout) rootView, brightView,
          binding__includeColorTemp, rvCct);
    }
    // Gives a "package:type/entry" name, so a missing rv_cct ends the message with "id/rv_cct".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
