/*
 * Wraps one inflated scene-list item, a FrameLayout root with eight named child views, and exposes
 * those children as final fields so callers do not have to look them up again. Both inflate
 * overloads end in bind. bind finds every child by id in a fixed order and builds the instance
 * only when all eight exist. If any child is missing, it throws a NullPointerException that names
 * the first missing id. The fields never change after construction.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;

public final class ItemDiagramsSceneListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout clBottom;

  public final ConstraintLayout clInfo;

  public final ImageView ivAdd;

  public final ImageView ivMore;

  public final BLImageView ivState;

  public final TextView tvDate;

  public final TextView tvSceneName;

  public final BLView vSceneCover;

  private ItemDiagramsSceneListBinding(FrameLayout rootView, ConstraintLayout clBottom,
      ConstraintLayout clInfo, ImageView ivAdd, ImageView ivMore, BLImageView ivState,
      TextView tvDate, TextView tvSceneName, BLView vSceneCover) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clInfo = clInfo;
    this.ivAdd = ivAdd;
    this.ivMore = ivMore;
    this.ivState = ivState;
    this.tvDate = tvDate;
    this.tvSceneName = tvSceneName;
    this.vSceneCover = vSceneCover;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemDiagramsSceneListBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root is inflated on its own: it is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemDiagramsSceneListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // explicit addView below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_diagrams_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiagramsSceneListBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor and reaches the
    // throw with id still set to that lookup's id. When several views are missing, the error names
    // the first one in this order, starting with cl_bottom.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_state;
      BLImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.v_scene_cover;
      BLView vSceneCover = ViewBindings.findChildViewById(rootView, id);
      if (vSceneCover == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type fails with
      // ClassCastException after every child has been found.
      return new ItemDiagramsSceneListBinding((FrameLayout) rootView, clBottom, clInfo, ivAdd,
          ivMore, ivState, tvDate, tvSceneName, vSceneCover);
    }
    // getResourceName turns the integer id into its readable resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
