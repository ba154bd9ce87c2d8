/*
 * Gives typed access to the 13 named child views of the color-picker layout, plus its FrameLayout
 * root. It follows the same path as the other bindings: inflate builds the tree, bind looks up
 * each child by ID and throws on the first missing one, and the private constructor stores the
 * results in final fields. Several fields use the project's own view classes, so their types must
 * match the classes declared in the layout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.lorreto.ble.mesh.view.InterceptEventConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PadFragmentDiagramDeviceColorPickerBinding implements ViewBinding {
  /**
   * Assigned from the cast in bind, which requires the layout's root element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final RTextView btnCapture;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final InterceptEventConstraintLayout clMain;

  /**
   * Typed only as View, so any view class declared under this ID satisfies the lookup.
   */
  @NonNull
  public final View colorPointer;

  @NonNull
  public final FrameLayout flSkew;

  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyMask;

  /**
   * pcpHueSkew and pcpSatSkew share one type. A swap of their IDs in the layout would not be
   * caught by any type check.
   */
  @NonNull
  public final PadControlProgressView pcpHueSkew;

  @NonNull
  public final PadControlProgressView pcpSatSkew;

  @NonNull
  public final View pointerRing;

  @NonNull
  public final RTextView tvHue;

  @NonNull
  public final RTextView tvSaturation;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. The
   * order must match the call in bind exactly, because several parameters share the types View,
   * FrameLayout or RTextView.
   */
  private PadFragmentDiagramDeviceColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull PadControlLightBrightnessView brightView, @NonNull RTextView btnCapture,
      @NonNull FrameLayout cameraContainer, @NonNull InterceptEventConstraintLayout clMain,
      @NonNull View colorPointer, @NonNull FrameLayout flSkew,
      @NonNull CustomLinearLayout lyFunction, @NonNull LinearLayout lyMask,
      @NonNull PadControlProgressView pcpHueSkew, @NonNull PadControlProgressView pcpSatSkew,
      @NonNull View pointerRing, @NonNull RTextView tvHue, @NonNull RTextView tvSaturation) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.btnCapture = btnCapture;
    this.cameraContainer = cameraContainer;
    this.clMain = clMain;
    this.colorPointer = colorPointer;
    this.flSkew = flSkew;
    this.lyFunction = lyFunction;
    this.lyMask = lyMask;
    this.pcpHueSkew = pcpHueSkew;
    this.pcpSatSkew = pcpSatSkew;
    this.pointerRing = pointerRing;
    this.tvHue = tvHue;
    this.tvSaturation = tvSaturation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceColorPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that inflate returns the new root and not the parent. A true
    // attachToParent then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view, which skips the
    // return.
    missingId: {
      id = R.id.bright_view;
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      RTextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.cl_main;
      // The variable's type fixes the expected class. A view of another class under cl_main throws
      // ClassCastException here instead of returning null.
      InterceptEventConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.color_pointer;
      View colorPointer = ViewBindings.findChildViewById(rootView, id);
      if (colorPointer == null) {
        break missingId;
      }

      id = R.id.fl_skew;
      FrameLayout flSkew = ViewBindings.findChildViewById(rootView, id);
      if (flSkew == null) {
        break missingId;
      }

      id = R.id.ly_function;
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.pcp_hue_skew;
      PadControlProgressView pcpHueSkew = ViewBindings.findChildViewById(rootView, id);
      if (pcpHueSkew == null) {
        break missingId;
      }

      id = R.id.pcp_sat_skew;
      PadControlProgressView pcpSatSkew = ViewBindings.findChildViewById(rootView, id);
      if (pcpSatSkew == null) {
        break missingId;
      }

      id = R.id.pointer_ring;
      View pointerRing = ViewBindings.findChildViewById(rootView, id);
      if (pointerRing == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      RTextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The FrameLayout cast matches the root type
      // declared for getRoot.
      return new PadFragmentDiagramDeviceColorPickerBinding((FrameLayout) rootView,
          brightView, btnCapture, cameraContainer, clMain, colorPointer, flSkew, lyFunction, lyMask,
          pcpHueSkew, pcpSatSkew, pointerRing, tvHue, tvSaturation);
    }
    // Turns the failed ID into its resource name so the exception names the view that is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
