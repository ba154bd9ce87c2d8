/*
 * Binds the scene device list item: a ConstraintLayout root plus a mask, an image, two status
 * icons and a name label. bind takes clItem from the root itself rather than by lookup. It then
 * looks up fl_mask, iv_img, iv_in_canvas, iv_offline and tv_name in order and throws on the first
 * absent one.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemDiagramSceneDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final BLImageView ivImg;

  @NonNull
  public final ImageView ivInCanvas;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final BLTextView tvName;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private ItemDiagramSceneDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull FrameLayout flMask,
      @NonNull BLImageView ivImg, @NonNull ImageView ivInCanvas, @NonNull ImageView ivOffline,
      @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.flMask = flMask;
    this.ivImg = ivImg;
    this.ivInCanvas = ivInCanvas;
    this.ivOffline = ivOffline;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagramSceneDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagramSceneDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only. A true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_diagram_scene_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagramSceneDeviceListBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found.
    int id;
    missingId: {
      // The root is used as clItem, so no lookup is done and id is not yet set. A root that is not
      // a ConstraintLayout fails here with ClassCastException before any child is checked.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.fl_mask;
      // Null when no descendant of rootView has this ID, which leads to the exception below.
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_img;
      BLImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_in_canvas;
      ImageView ivInCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivInCanvas == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and clItem are passed as the same object.
      return new ItemDiagramSceneDeviceListBinding((ConstraintLayout) rootView, clItem, flMask,
          ivImg, ivInCanvas, ivOffline, tvName);
    }
    // For example, if iv_in_canvas is missing, fl_mask and iv_img have been found, iv_offline and
    // tv_name are never looked up, and the message names R.id.iv_in_canvas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
