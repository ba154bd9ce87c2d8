/*
 * Wraps a layout with a LinearLayout root and one brightness view. bind looks up that single id;
 * it returns the holder if found and throws otherwise, naming bright_view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;

/**
 * Holds the views of pad_fragment_diagram_dimming_mode; every public field is non-null once bind returns.
 */
public final class PadFragmentDiagramDimmingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed; other views in the layout, if any, get no field.
   */
  @NonNull
  public final PadControlLightBrightnessView brightView;

  /**
   * Private, reached only from bind with a non-null brightView.
   */
  private PadFragmentDiagramDimmingModeBinding(@NonNull LinearLayout rootView, @NonNull PadControlLightBrightnessView brightView) {
    this.rootView = rootView;
    this.brightView = brightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDimmingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDimmingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the layout root rather than a parent.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_dimming_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDimmingModeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only break leaves id as R.id.bright_view.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new PadFragmentDiagramDimmingModeBinding((LinearLayout) rootView, brightView);
    }
    // The message names bright_view, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
