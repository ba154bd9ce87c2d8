/*
 * Exposes the eight child views of a colour-control fragment layout as typed fields over a
 * LinearLayout root. The views include a brightness view, a colour picker and a RecyclerView.
 * inflate produces the view tree, and bind walks it by id in declaration order. bind returns a
 * filled holder only when every id resolves; otherwise it throws, naming the first id absent.
 * Callers then read the fields and show getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;
import com.lorreto.ble.mesh.view.ColorPickerView;

/**
 * Holds the views of pad_fragment_diagram_device_hsi; every public field is non-null once bind returns.
 */
public final class PadFragmentDiagramDeviceHsiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same bright_view id and PadControlLightBrightnessView type as the other diagram
   * device bindings.
   */
  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final LinearLayout lyHue;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final LinearLayout lySat;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final RecyclerView rvColorPicker;

  /**
   * Private; bind is the only place that can construct it, and only with all eight views present.
   */
  private PadFragmentDiagramDeviceHsiBinding(@NonNull LinearLayout rootView, @NonNull PadControlLightBrightnessView brightView, @NonNull ColorPickerView colorPickerView, @NonNull ImageView ivColor, @NonNull LinearLayout lyHue, @NonNull TextView tvHue, @NonNull LinearLayout lySat, @NonNull TextView tvSat, @NonNull RecyclerView rvColorPicker) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.colorPickerView = colorPickerView;
    this.ivColor = ivColor;
    this.lyHue = lyHue;
    this.tvHue = tvHue;
    this.lySat = lySat;
    this.tvSat = tvSat;
    this.rvColorPicker = rvColorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceHsiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind below always sees the layout's own root.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_hsi, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceHsiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches field order. A break at any step skips construction and jumps to the
    // throw with id still set to that step's id.
    missingId: {
      id = R.id.bright_view;
      // findChildViewById searches rootView's descendants and returns null when nothing carries
      // the id.
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      // The assignment casts to ColorPickerView, so a different view class under color_picker_view
      // throws ClassCastException rather than breaking out.
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ly_hue;
      LinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
      if (lyHue == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.ly_sat;
      LinearLayout lySat = ViewBindings.findChildViewById(rootView, id);
      if (lySat == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.rv_color_picker;
      // Last lookup, so rv_color_picker is reported only when all seven earlier ids were found.
      RecyclerView rvColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvColorPicker == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast of rootView to
      // LinearLayout is the remaining failure point.
      return new PadFragmentDiagramDeviceHsiBinding((LinearLayout) rootView, brightView, colorPickerView, ivColor, lyHue, tvHue, lySat, tvSat, rvColorPicker);
    }
    // Example: with bright_view present and color_picker_view absent, the second check breaks. The
    // message then names color_picker_view, and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
