/*
 * Wraps the pad_item_added_device layout in typed references to the views of one added-device
 * item: an icon container, an image, several status icons, a function row, a bind-number badge, a
 * signal view, a name label and a hide view. inflate builds the tree and passes it to bind, which
 * looks up each required child by resource ID in a fixed order. bind throws a NullPointerException
 * naming the first missing ID. flRootView and the private rootView refer to the same top-level
 * FrameLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.ScaleAnimFrameLayout;
import com.lorreto.ble.mesh.view2.BluetoothSignalView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemAddedDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScaleAnimFrameLayout flIconContainer;

  /**
   * Same object as rootView; bind takes it from the root by a cast rather than by lookup.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivBleOffline;

  @NonNull
  public final ImageView ivDeviceLink;

  @NonNull
  public final ImageView ivDevicePick;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivInCanvas;

  @NonNull
  public final ImageView ivMainNode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RLinearLayout lyFunction;

  @NonNull
  public final RFrameLayout rfCircleBindNumber;

  @NonNull
  public final BluetoothSignalView signalView;

  @NonNull
  public final TextView tvBindNumber;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final View viewHide;

  private PadItemAddedDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ScaleAnimFrameLayout flIconContainer, @NonNull FrameLayout flRootView,
      @NonNull ImageView ivBleOffline, @NonNull ImageView ivDeviceLink,
      @NonNull ImageView ivDevicePick, @NonNull RImageView ivImage, @NonNull ImageView ivInCanvas,
      @NonNull ImageView ivMainNode, @NonNull ImageView ivPower, @NonNull ImageView ivTop,
      @NonNull RLinearLayout lyFunction, @NonNull RFrameLayout rfCircleBindNumber,
      @NonNull BluetoothSignalView signalView, @NonNull TextView tvBindNumber,
      @NonNull TextView tvLightName, @NonNull View viewHide) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.flRootView = flRootView;
    this.ivBleOffline = ivBleOffline;
    this.ivDeviceLink = ivDeviceLink;
    this.ivDevicePick = ivDevicePick;
    this.ivImage = ivImage;
    this.ivInCanvas = ivInCanvas;
    this.ivMainNode = ivMainNode;
    this.ivPower = ivPower;
    this.ivTop = ivTop;
    this.lyFunction = lyFunction;
    this.rfCircleBindNumber = rfCircleBindNumber;
    this.signalView = signalView;
    this.tvBindNumber = tvBindNumber;
    this.tvLightName = tvLightName;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemAddedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemAddedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching happens only through
    // addView, so bind always gets the layout's own root. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pad_item_added_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemAddedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id holding that view's resource
    // ID, and the statements after the block report it.
    missingId: {
      id = R.id.fl_icon_container;
      // findChildViewById searches only the root's descendants, so the root view itself can never
      // be matched this way.
      ScaleAnimFrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      // The root is itself flRootView; because the descendant search cannot match the root, it is
      // cast here instead of looked up. The cast throws ClassCastException if the top view is not
      // a FrameLayout.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.iv_ble_offline;
      ImageView ivBleOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivBleOffline == null) {
        break missingId;
      }

      id = R.id.iv_device_link;
      ImageView ivDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLink == null) {
        break missingId;
      }

      id = R.id.iv_device_pick;
      ImageView ivDevicePick = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePick == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_in_canvas;
      ImageView ivInCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivInCanvas == null) {
        break missingId;
      }

      id = R.id.iv_main_node;
      ImageView ivMainNode = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNode == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_function;
      RLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.rf_circle_bind_number;
      RFrameLayout rfCircleBindNumber = ViewBindings.findChildViewById(rootView, id);
      if (rfCircleBindNumber == null) {
        break missingId;
      }

      id = R.id.signal_view;
      // The lookup's generic result is assigned to a custom view type, so a view with this ID but
      // of another class fails here with ClassCastException rather than returning null.
      BluetoothSignalView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.tv_bind_number;
      TextView tvBindNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNumber == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.view_hide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded.
      return new PadItemAddedDeviceBinding((FrameLayout) rootView, flIconContainer, flRootView,
          ivBleOffline, ivDeviceLink, ivDevicePick, ivImage, ivInCanvas, ivMainNode, ivPower, ivTop,
          lyFunction, rfCircleBindNumber, signalView, tvBindNumber, tvLightName, viewHide);
    }
    // Worked case: if iv_power is absent, the lookups through iv_main_node succeed and id is left
    // at iv_power's resource ID. The message then ends with that ID's full resource name, and the
    // views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
