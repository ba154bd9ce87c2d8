/*
 * Binds the pad_item_add_device layout, a FrameLayout holding eleven views found by ID, with the
 * root also exposed as flRootView. inflate builds the tree from the layout, adds it to a parent
 * only when asked, and passes the root to bind. bind can also be applied directly to a view tree
 * inflated elsewhere. Lookups run in a fixed order, and the first one that returns null aborts
 * construction with an exception naming that ID, so an instance always has every field set.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.BluetoothSignalView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemAddDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and the getRoot result; bind takes it from the root by cast, not by
   * ID.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivMainNode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayoutCompat llSelect;

  @NonNull
  public final RLinearLayout lyFunction;

  @NonNull
  public final BluetoothSignalView signalView;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvLightName;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHide;

  /**
   * Private, and bind is its only caller. bind passes the root twice, as rootView and as
   * flRootView.
   */
  private PadItemAddDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull RImageView ivImage,
      @NonNull ImageView ivMainNode, @NonNull ImageView ivPower, @NonNull ImageView ivSelect,
      @NonNull ImageView ivTop, @NonNull LinearLayoutCompat llSelect,
      @NonNull RLinearLayout lyFunction, @NonNull BluetoothSignalView signalView,
      @NonNull TextView tvFail, @NonNull TextView tvLightName, @NonNull View viewHide) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivImage = ivImage;
    this.ivMainNode = ivMainNode;
    this.ivPower = ivPower;
    this.ivSelect = ivSelect;
    this.ivTop = ivTop;
    this.llSelect = llSelect;
    this.lyFunction = lyFunction;
    this.signalView = signalView;
    this.tvFail = tvFail;
    this.tvLightName = tvLightName;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false, inflate returns the layout's own root here. addView below then
    // attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_item_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and only a failed lookup breaks out, so after the block it
    // always names a looked-up view. For example, if iv_image is found but iv_main_node is not,
    // the message names iv_main_node.
    missingId: {
      // The cast runs first, before any lookup. A root that is not a FrameLayout throws
      // ClassCastException here, so the missing-view message only ever covers the eleven looked-up
      // IDs.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_select;
      // The generic findChildViewById takes its return type from this declaration. A view of
      // another class under ll_select fails with ClassCastException rather than returning null.
      LinearLayoutCompat llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ly_function;
      RLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.signal_view;
      BluetoothSignalView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.view_hide;
      // The only view of plain View type, so any view class under view_hide passes this lookup.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several of these are
      // ImageView, so swapping two of them would still compile but bind the wrong views.
      return new PadItemAddDeviceBinding((FrameLayout) rootView, flRootView, ivImage, ivMainNode,
          ivPower, ivSelect, ivTop, llSelect, lyFunction, signalView, tvFail, tvLightName,
          viewHide);
    }
    // Gives a message such as "Missing required view with ID: com.lorreto.ble.mesh:id/tv_fail" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
