/*
 * Binds the smart-light capture layout to typed fields, so a caller gets fourteen child views plus
 * the ConstraintLayout root in one object. Both inflate overloads load the layout and hand its
 * root to bind. bind looks up each required id in a fixed order and builds the binding only when
 * every lookup succeeds. The first missing id ends the lookup and is reported in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.lorreto.ble.mesh.view.InterceptEventConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PadFragmentDiagramSmartLightCaptureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  @NonNull
  public final RTextView btnCapture;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final InterceptEventConstraintLayout clMain;

  @NonNull
  public final View colorPointer;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyMainMask;

  @NonNull
  public final LinearLayout lyMask;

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
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private PadFragmentDiagramSmartLightCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PadControlLightBrightnessView brightView, @NonNull RTextView btnCapture,
      @NonNull FrameLayout cameraContainer, @NonNull InterceptEventConstraintLayout clMain,
      @NonNull View colorPointer, @NonNull ImageView ivSwitch,
      @NonNull CustomLinearLayout lyFunction, @NonNull LinearLayout lyMainMask,
      @NonNull LinearLayout lyMask, @NonNull PadControlProgressView pcpHueSkew,
      @NonNull PadControlProgressView pcpSatSkew, @NonNull View pointerRing,
      @NonNull RTextView tvHue, @NonNull RTextView tvSaturation) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.btnCapture = btnCapture;
    this.cameraContainer = cameraContainer;
    this.clMain = clMain;
    this.colorPointer = colorPointer;
    this.ivSwitch = ivSwitch;
    this.lyFunction = lyFunction;
    this.lyMainMask = lyMainMask;
    this.lyMask = lyMask;
    this.pcpHueSkew = pcpHueSkew;
    this.pcpSatSkew = pcpSatSkew;
    this.pointerRing = pointerRing;
    this.tvHue = tvHue;
    this.tvSaturation = tvSaturation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramSmartLightCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root with no parent layout params, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramSmartLightCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a parent supply layout params without attaching, leaving attachment
    // to the explicit addView below; attachToParent true therefore needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_smart_light_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramSmartLightCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored in id before its lookup, so a break out of this labeled block leaves id
    // naming the view that was not found; for example, if btn_capture is absent the second lookup
    // breaks, the message names btn_capture, and camera_container and later ids are never checked.
    missingId: {
      id = R.id.bright_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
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
      InterceptEventConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.color_pointer;
      View colorPointer = ViewBindings.findChildViewById(rootView, id);
      if (colorPointer == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ly_function;
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_main_mask;
      LinearLayout lyMainMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMainMask == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all fourteen lookups have passed.
      return new PadFragmentDiagramSmartLightCaptureBinding((ConstraintLayout) rootView, brightView,
          btnCapture, cameraContainer, clMain, colorPointer, ivSwitch, lyFunction, lyMainMask,
          lyMask, pcpHueSkew, pcpSatSkew, pointerRing, tvHue, tvSaturation);
    }
    // Reached only through a break, the numeric id is turned into its full resource name so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
