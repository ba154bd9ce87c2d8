/*
 * Wraps one inflated light-info item layout whose root is a FrameLayout and exposes fifteen views
 * as final fields, one of which is the root itself, so callers can reach them without repeated id
 * lookups. Both inflate methods inflate the layout and then call bind, and a caller can also pass
 * an already inflated root straight to bind. bind looks up each required id under the root in a
 * fixed order and stops at the first one it cannot find. It then turns that id into a resource
 * name for the exception message. Once built, the object only holds references and does no further
 * lookups.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.AdjustTextView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemLightInfoDeviceBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot(); bind fills it from the same object it stores in
   * flRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIconContainer;

  /**
   * Not looked up by id: bind casts the root to FrameLayout and stores it here, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivBleOffline;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivInCanvas;

  @NonNull
  public final LinearLayout ivLightSet;

  @NonNull
  public final ImageView ivLighton;

  @NonNull
  public final ImageView ivMainNode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLighton;

  @NonNull
  public final AdjustTextView tvLightName;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final View viewHide;

  /**
   * Private, so instances come only from bind, which passes only views its lookups returned as
   * non-null.
   */
  private PadItemLightInfoDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flIconContainer, @NonNull FrameLayout flRootView,
      @NonNull ImageView ivBleOffline, @NonNull RImageView ivImage, @NonNull ImageView ivInCanvas,
      @NonNull LinearLayout ivLightSet, @NonNull ImageView ivLighton, @NonNull ImageView ivMainNode,
      @NonNull ImageView ivPower, @NonNull ImageView ivTop, @NonNull RLinearLayout lyFunction,
      @NonNull LinearLayout lyLighton, @NonNull AdjustTextView tvLightName,
      @NonNull TextView tvPowerValue, @NonNull View viewHide) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.flRootView = flRootView;
    this.ivBleOffline = ivBleOffline;
    this.ivImage = ivImage;
    this.ivInCanvas = ivInCanvas;
    this.ivLightSet = ivLightSet;
    this.ivLighton = ivLighton;
    this.ivMainNode = ivMainNode;
    this.ivPower = ivPower;
    this.ivTop = ivTop;
    this.lyFunction = lyFunction;
    this.lyLighton = lyLighton;
    this.tvLightName = tvLightName;
    this.tvPowerValue = tvPowerValue;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params from and the root
   * gets none from the XML.
   */
  @NonNull
  public static PadItemLightInfoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemLightInfoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that match the parent type,
    // while adding the view is left to the next step, so it is attached at most once.
    View root = inflater.inflate(R.layout.pad_item_light_info_device, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PadItemLightInfoDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the throw below, with id still holding the id that was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is named in the message.
      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root itself fills this role. A root that is not a
      // FrameLayout throws ClassCastException here, but only after fl_icon_container was found.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.iv_ble_offline;
      ImageView ivBleOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivBleOffline == null) {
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

      id = R.id.iv_light_set;
      LinearLayout ivLightSet = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSet == null) {
        break missingId;
      }

      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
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

      id = R.id.ly_lighton;
      LinearLayout lyLighton = ViewBindings.findChildViewById(rootView, id);
      if (lyLighton == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      AdjustTextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.view_hide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new PadItemLightInfoDeviceBinding((FrameLayout) rootView, flIconContainer, flRootView,
          ivBleOffline, ivImage, ivInCanvas, ivLightSet, ivLighton, ivMainNode, ivPower, ivTop,
          lyFunction, lyLighton, tvLightName, tvPowerValue, viewHide);
    }
    // getResourceName gives the full package:type/entry name of the failed id, for example the
    // iv_power entry if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; the
    // message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
