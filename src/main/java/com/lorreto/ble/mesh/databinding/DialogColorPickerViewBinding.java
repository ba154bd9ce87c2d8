/*
 * Binds the dialog_color_picker_view layout, an RConstraintLayout holding bg_capture,
 * cl_bottom_func, cl_camera_container and the fl_camera, fl_close, fl_hue_sat and
 * fl_reset_or_album frames. It also holds their icon and label views, v_focus and a live colour
 * view, v_real_time_color_show. Inflation always ends in bind, which resolves the twelve child
 * views in a fixed order and builds the object only when every one is present. A missing view
 * aborts with a NullPointerException carrying that view's resource name, so the layout and this
 * class must list the same ids.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class DialogColorPickerViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RView bgCapture;

  @NonNull
  public final RConstraintLayout clBottomFunc;

  /**
   * The found view is assigned as an RFrameLayout, so the layout's cl_camera_container must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RFrameLayout clCameraContainer;

  @NonNull
  public final RFrameLayout flCamera;

  @NonNull
  public final RFrameLayout flClose;

  @NonNull
  public final RFrameLayout flHueSat;

  @NonNull
  public final RFrameLayout flResetOrAlbum;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RImageView ivResetOrAlbum;

  @NonNull
  public final AppCompatTextView tvHueSat;

  /**
   * Typed as a plain View, so any widget class in the layout satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vFocus;

  @NonNull
  public final View vRealTimeColorShow;

  private DialogColorPickerViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull RView bgCapture, @NonNull RConstraintLayout clBottomFunc,
      @NonNull RFrameLayout clCameraContainer, @NonNull RFrameLayout flCamera,
      @NonNull RFrameLayout flClose, @NonNull RFrameLayout flHueSat,
      @NonNull RFrameLayout flResetOrAlbum, @NonNull ImageView ivCamera,
      @NonNull RImageView ivResetOrAlbum, @NonNull AppCompatTextView tvHueSat, @NonNull View vFocus,
      @NonNull View vRealTimeColorShow) {
    this.rootView = rootView;
    this.bgCapture = bgCapture;
    this.clBottomFunc = clBottomFunc;
    this.clCameraContainer = clCameraContainer;
    this.flCamera = flCamera;
    this.flClose = flClose;
    this.flHueSat = flHueSat;
    this.flResetOrAlbum = flResetOrAlbum;
    this.ivCamera = ivCamera;
    this.ivResetOrAlbum = ivResetOrAlbum;
    this.tvHueSat = tvHueSat;
    this.vFocus = vFocus;
    this.vRealTimeColorShow = vRealTimeColorShow;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here. The view is added below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup that fails breaks out of this block, leaving id on the failed view for
    // the error message after it.
    missingId: {
      id = R.id.bg_capture;
      RView bgCapture = ViewBindings.findChildViewById(rootView, id);
      if (bgCapture == null) {
        break missingId;
      }

      id = R.id.cl_bottom_func;
      RConstraintLayout clBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFunc == null) {
        break missingId;
      }

      id = R.id.cl_camera_container;
      RFrameLayout clCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCameraContainer == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      RFrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.fl_close;
      RFrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_hue_sat;
      RFrameLayout flHueSat = ViewBindings.findChildViewById(rootView, id);
      if (flHueSat == null) {
        break missingId;
      }

      id = R.id.fl_reset_or_album;
      RFrameLayout flResetOrAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flResetOrAlbum == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_reset_or_album;
      RImageView ivResetOrAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivResetOrAlbum == null) {
        break missingId;
      }

      id = R.id.tv_hue_sat;
      AppCompatTextView tvHueSat = ViewBindings.findChildViewById(rootView, id);
      if (tvHueSat == null) {
        break missingId;
      }

      id = R.id.v_focus;
      View vFocus = ViewBindings.findChildViewById(rootView, id);
      if (vFocus == null) {
        break missingId;
      }

      // This is the last required lookup, and only when it succeeds does control reach the
      // constructor. A new field therefore needs its own checked lookup before the return.
      id = R.id.v_real_time_color_show;
      View vRealTimeColorShow = ViewBindings.findChildViewById(rootView, id);
      if (vRealTimeColorShow == null) {
        break missingId;
      }

      // The root cast requires an RConstraintLayout, so any other root type throws
      // ClassCastException here even after all children were found.
      return new DialogColorPickerViewBinding((RConstraintLayout) rootView, bgCapture,
          clBottomFunc, clCameraContainer, flCamera, flClose, flHueSat, flResetOrAlbum, ivCamera,
          ivResetOrAlbum, tvHueSat, vFocus, vRealTimeColorShow);
    }
    // For example, if fl_close is missing, the four lookups before it pass and id is
    // R.id.fl_close, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
