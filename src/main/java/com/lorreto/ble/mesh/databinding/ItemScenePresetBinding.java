/*
 * Binds the item_scene_preset layout, rooted in an RFrameLayout, to nine child views: two
 * ConstraintLayouts, a FrameLayout, two ImageViews, an RImageView and three TextViews. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks each child up by ID
 * in a fixed order and records each ID before its lookup, so the first failure can be named in a
 * NullPointerException. The binding is built only when every child is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

/**
 * Instances are immutable holders: getRoot returns the RFrameLayout, and each public field holds
 * one of its descendants.
 */
public final class ItemScenePresetBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAddSceneIcon;

  @NonNull
  public final ConstraintLayout clBlockScene;

  @NonNull
  public final FrameLayout flControl;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final RImageView ivSceneColor;

  @NonNull
  public final TextView tvFixtureNumber;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and unchecked; bind is its only caller and passes only non-null views.
   */
  private ItemScenePresetBinding(@NonNull RFrameLayout rootView,
      @NonNull ConstraintLayout clAddSceneIcon, @NonNull ConstraintLayout clBlockScene,
      @NonNull FrameLayout flControl, @NonNull ImageView ivAdd, @NonNull ImageView ivControl,
      @NonNull RImageView ivSceneColor, @NonNull TextView tvFixtureNumber,
      @NonNull TextView tvSceneName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clAddSceneIcon = clAddSceneIcon;
    this.clBlockScene = clBlockScene;
    this.flControl = flControl;
    this.ivAdd = ivAdd;
    this.ivControl = ivControl;
    this.ivSceneColor = ivSceneColor;
    this.tvFixtureNumber = tvFixtureNumber;
    this.tvSceneName = tvSceneName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching turned off keeps the returned view as the layout root, which bind
    // needs; attaching afterwards with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePresetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing the message names only
      // the earliest; for example, with both iv_add and tv_tip absent, it names iv_add.
      id = R.id.cl_add_scene_icon;
      ConstraintLayout clAddSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (clAddSceneIcon == null) {
        break missingId;
      }

      id = R.id.cl_block_scene;
      ConstraintLayout clBlockScene = ViewBindings.findChildViewById(rootView, id);
      if (clBlockScene == null) {
        break missingId;
      }

      id = R.id.fl_control;
      FrameLayout flControl = ViewBindings.findChildViewById(rootView, id);
      if (flControl == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_scene_color;
      // Typed as RImageView, so the view under iv_scene_color must be one, or the implicit cast in
      // the assignment throws ClassCastException instead of reporting a missing view.
      RImageView ivSceneColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneColor == null) {
        break missingId;
      }

      id = R.id.tv_fixture_number;
      TextView tvFixtureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureNumber == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Several arguments share a type (two ConstraintLayouts, two ImageViews, three TextViews),
      // so an out-of-order argument would still compile; the order must follow the constructor's
      // parameters.
      return new ItemScenePresetBinding((RFrameLayout) rootView, clAddSceneIcon, clBlockScene,
          flControl, ivAdd, ivControl, ivSceneColor, tvFixtureNumber, tvSceneName, tvTip);
    }
    // getResourceName yields a full name of the form package:id/tv_tip, which makes the message
    // readable; an ID absent from the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
