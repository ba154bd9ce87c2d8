/*
 * Inflates the pad_fragment_diagram_device_cct_slice layout, whose root is a ConstraintLayout, and
 * holds its views in final typed fields. Both inflate overloads end in bind, which finds each view
 * by ID in order and builds the object only when none is missing. Unlike the two layouts above,
 * this one has no nested include bindings.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PadFragmentDiagramDeviceCctSliceBinding implements ViewBinding {
  /**
   * This field is private, exposed through getRoot, and typed ConstraintLayout to match the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final RLinearLayout lyLamp;

  @NonNull
  public final RecyclerView rvLamp;

  @NonNull
  public final RTextView tvLampDysprosium;

  @NonNull
  public final RTextView tvLampTungsten;

  /**
   * The constructor is private, so every instance comes from bind with all views found.
   */
  private PadFragmentDiagramDeviceCctSliceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlLightBrightnessView brightView, @NonNull RLinearLayout lyLamp,
      @NonNull RecyclerView rvLamp, @NonNull RTextView tvLampDysprosium,
      @NonNull RTextView tvLampTungsten) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.lyLamp = lyLamp;
    this.rvLamp = rvLamp;
    this.tvLampDysprosium = tvLampDysprosium;
    this.tvLampTungsten = tvLampTungsten;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctSliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Manual attachment follows
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_cct_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctSliceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a failed one breaks out with id naming exactly the view that
    // was absent.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.ly_lamp;
      RLinearLayout lyLamp = ViewBindings.findChildViewById(rootView, id);
      if (lyLamp == null) {
        break missingId;
      }

      id = R.id.rv_lamp;
      RecyclerView rvLamp = ViewBindings.findChildViewById(rootView, id);
      if (rvLamp == null) {
        break missingId;
      }

      id = R.id.tv_lamp_dysprosium;
      RTextView tvLampDysprosium = ViewBindings.findChildViewById(rootView, id);
      if (tvLampDysprosium == null) {
        break missingId;
      }

      id = R.id.tv_lamp_tungsten;
      RTextView tvLampTungsten = ViewBindings.findChildViewById(rootView, id);
      if (tvLampTungsten == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // lookups have passed.
      return new PadFragmentDiagramDeviceCctSliceBinding((ConstraintLayout) rootView, brightView,
          lyLamp, rvLamp, tvLampDysprosium, tvLampTungsten);
    }
    // Only reached by a break. The message gives the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
