/*
 * Inflates the pad_fragment_diagram_device_cct_library layout and holds its views, including two
 * nested include bindings, in final typed fields. Each inflate path ends in bind, which looks up
 * each view in a fixed order and calls the private constructor only when all of them are found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;

public final class PadFragmentDiagramDeviceCctLibraryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final PadIncludeLightColorTempBinding includeColorTemp;

  @NonNull
  public final PadIncludeLightGmBinding includeGm;

  @NonNull
  public final LinearLayoutCompat lyMainCct;

  @NonNull
  public final RecyclerView rvLightSource;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private PadFragmentDiagramDeviceCctLibraryBinding(@NonNull NestedScrollView rootView,
      @NonNull PadControlLightBrightnessView brightView,
      @NonNull PadIncludeLightColorTempBinding includeColorTemp,
      @NonNull PadIncludeLightGmBinding includeGm, @NonNull LinearLayoutCompat lyMainCct,
      @NonNull RecyclerView rvLightSource) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.includeColorTemp = includeColorTemp;
    this.includeGm = includeGm;
    this.lyMainCct = lyMainCct;
    this.rvLightSource = rvLightSource;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctLibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment, so the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is this layout's root, not parent. Attaching
    // is done by hand below, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_cct_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing ID. The throw
    // below reports that one ID, even if later views would also be missing.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.include_color_temp;
      View includeColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeColorTemp == null) {
        break missingId;
      }
      // Binding the include can itself throw for views missing inside it, before ly_main_cct and
      // rv_light_source are checked.
      PadIncludeLightColorTempBinding binding_includeColorTemp = PadIncludeLightColorTempBinding.bind(includeColorTemp);

      id = R.id.include_gm;
      View includeGm = ViewBindings.findChildViewById(rootView, id);
      if (includeGm == null) {
        break missingId;
      }
      PadIncludeLightGmBinding binding_includeGm = PadIncludeLightGmBinding.bind(includeGm);

      id = R.id.ly_main_cct;
      LinearLayoutCompat lyMainCct = ViewBindings.findChildViewById(rootView, id);
      if (lyMainCct == null) {
        break missingId;
      }

      id = R.id.rv_light_source;
      RecyclerView rvLightSource = ViewBindings.findChildViewById(rootView, id);
      if (rvLightSource == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException once all
      // lookups have passed.
      return new PadFragmentDiagramDeviceCctLibraryBinding((NestedScrollView) rootView, brightView,
          binding_includeColorTemp, binding_includeGm, lyMainCct, rvLightSource);
    }
    // Only reached by a break. The numeric ID is turned into its resource name so the failure
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
