/*
 * Maps a fragment layout with a brightness view, a CIE1931ColorPickerView, an ImageView and five
 * TextViews onto typed fields over a LinearLayout root. inflate creates the views and hands the
 * root to bind. bind finds all eight children by id in order. It returns a holder only when each
 * is present, and otherwise throws with the name of the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;

/**
 * Holds the views of pad_fragment_diagram_device_xy; every public field is non-null once bind returns.
 */
public final class PadFragmentDiagramDeviceXyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  /**
   * Bound from the id xy, typed as the project's CIE1931ColorPickerView.
   */
  @NonNull
  public final CIE1931ColorPickerView xy;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  /**
   * Id spellings differ: tv709 and tv2020 come from ids without an underscore, while tvP3 comes
   * from tv_p3.
   */
  @NonNull
  public final TextView tv709;

  @NonNull
  public final TextView tvP3;

  @NonNull
  public final TextView tv2020;

  /**
   * Private; bind supplies the root and all eight views after checking each one.
   */
  private PadFragmentDiagramDeviceXyBinding(@NonNull LinearLayout rootView, @NonNull PadControlLightBrightnessView brightView, @NonNull CIE1931ColorPickerView xy, @NonNull ImageView ivColor, @NonNull TextView tvX, @NonNull TextView tvY, @NonNull TextView tv709, @NonNull TextView tvP3, @NonNull TextView tv2020) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.xy = xy;
    this.ivColor = ivColor;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tv709 = tv709;
    this.tvP3 = tvP3;
    this.tv2020 = tv2020;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceXyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_xy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceXyBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block with breaks keeps one throw site for every missing view, using whichever id
    // was set last.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      // Assigning to CIE1931ColorPickerView casts the found view; a different class under xy
      // throws ClassCastException.
      id = R.id.xy;
      CIE1931ColorPickerView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.tv709;
      TextView tv709 = ViewBindings.findChildViewById(rootView, id);
      if (tv709 == null) {
        break missingId;
      }

      id = R.id.tv_p3;
      TextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tv2020;
      TextView tv2020 = ViewBindings.findChildViewById(rootView, id);
      if (tv2020 == null) {
        break missingId;
      }

      // Only reached after eight non-null lookups; rootView must also be a LinearLayout or the
      // cast throws.
      return new PadFragmentDiagramDeviceXyBinding((LinearLayout) rootView, brightView, xy, ivColor, tvX, tvY, tv709, tvP3, tv2020);
    }
    // Example: with the first four views present but tv_y absent, the message names tv_y.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
