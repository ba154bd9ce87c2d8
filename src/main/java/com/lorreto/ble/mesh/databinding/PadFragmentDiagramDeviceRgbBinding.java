/*
 * Gives typed references to a fragment layout with a brightness view, a LinearLayout, three
 * TextViews and a RecyclerView, all under a LinearLayout root. Every path to an instance goes
 * through bind. bind looks up the six ids in order and either constructs the holder or throws,
 * naming the first missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;

/**
 * Holds the views of pad_fragment_diagram_device_rgb; every public field is non-null once bind returns.
 */
public final class PadFragmentDiagramDeviceRgbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  /**
   * lyRgbType is a LinearLayout of its own, found by id; nothing here ties it to the three
   * TextViews.
   */
  @NonNull
  public final LinearLayout lyRgbType;

  /**
   * Field names are in upper case while ids are lower case: tvRGBW comes from tv_rgbw, tvRGBWW
   * from tv_rgbww, tvRGBACL from tv_rgbacl.
   */
  @NonNull
  public final TextView tvRGBW;

  @NonNull
  public final TextView tvRGBWW;

  @NonNull
  public final TextView tvRGBACL;

  @NonNull
  public final RecyclerView rvRgb;

  /**
   * Called only from bind, once all six views have been found.
   */
  private PadFragmentDiagramDeviceRgbBinding(@NonNull LinearLayout rootView, @NonNull PadControlLightBrightnessView brightView, @NonNull LinearLayout lyRgbType, @NonNull TextView tvRGBW, @NonNull TextView tvRGBWW, @NonNull TextView tvRGBACL, @NonNull RecyclerView rvRgb) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.lyRgbType = lyRgbType;
    this.tvRGBW = tvRGBW;
    this.tvRGBWW = tvRGBWW;
    this.tvRGBACL = tvRGBACL;
    this.rvRgb = rvRgb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceRgbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceRgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, happens explicitly so bind always gets the root.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_rgb, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceRgbBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. id is updated before each, so it
    // always names the current step.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.ly_rgb_type;
      LinearLayout lyRgbType = ViewBindings.findChildViewById(rootView, id);
      if (lyRgbType == null) {
        break missingId;
      }

      // Example: if tv_rgbw is absent, id is R.id.tv_rgbw at the break, and tv_rgbww, tv_rgbacl
      // and rv_rgb are never looked up.
      id = R.id.tv_rgbw;
      TextView tvRGBW = ViewBindings.findChildViewById(rootView, id);
      if (tvRGBW == null) {
        break missingId;
      }

      id = R.id.tv_rgbww;
      TextView tvRGBWW = ViewBindings.findChildViewById(rootView, id);
      if (tvRGBWW == null) {
        break missingId;
      }

      id = R.id.tv_rgbacl;
      TextView tvRGBACL = ViewBindings.findChildViewById(rootView, id);
      if (tvRGBACL == null) {
        break missingId;
      }

      id = R.id.rv_rgb;
      RecyclerView rvRgb = ViewBindings.findChildViewById(rootView, id);
      if (rvRgb == null) {
        break missingId;
      }

      // Cast fails with ClassCastException when rootView is another view type.
      return new PadFragmentDiagramDeviceRgbBinding((LinearLayout) rootView, brightView, lyRgbType, tvRGBW, tvRGBWW, tvRGBACL, rvRgb);
    }
    // Turns the stored id into a readable package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
