/*
 * Wraps the continuous colour-picker diagram fragment layout, a ConstraintLayout root holding a
 * brightness view and a RecyclerView. inflate passes the root to bind, which looks up both
 * children by id and builds the binding, or throws naming the one it could not find.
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

public final class PadFragmentDiagramContinuousColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final RecyclerView rv;

  private PadFragmentDiagramContinuousColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlLightBrightnessView brightView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramContinuousColorPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramContinuousColorPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_continuous_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramContinuousColorPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // bright_view is checked before rv, so when both are missing only bright_view is reported.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PadFragmentDiagramContinuousColorPickerBinding((ConstraintLayout) rootView,
          brightView, rv);
    }
    // The id holds whichever lookup failed, so a missing rv gives a message ending in "id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
