/*
 * Gives typed access to the preset-building layout: a ConstraintLayout root with an app bar, a
 * nested title binding, colour and custom blocks with their set and delete frames, a scene image,
 * a select-all control and a device list. Both inflate overloads end in bind, which looks up
 * fifteen children in field order and wraps the title in a TitleCommonViewBinding. It builds the
 * holder only when all fifteen are found. The first absent id stops the walk and becomes a
 * NullPointerException, so later views are not checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

public final class FragmentScenePresetBuildBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RConstraintLayout clColorBg;

  /**
   * A nested binding built from the included title view, not the view itself.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final FrameLayout flAllSelect;

  @NonNull
  public final RFrameLayout flColorSet;

  @NonNull
  public final RFrameLayout flCustomSet;

  @NonNull
  public final RFrameLayout flDeleteColor;

  @NonNull
  public final RFrameLayout flDeleteImage;

  @NonNull
  public final TextView ivAllSelect;

  @NonNull
  public final ImageView ivIconTipSet;

  @NonNull
  public final RImageView ivImageScene;

  @NonNull
  public final LinearLayout lyDevice;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvColorBlockTitle;

  @NonNull
  public final TextView tvCustomBlockTitle;

  private FragmentScenePresetBuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RConstraintLayout clColorBg,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull FrameLayout flAllSelect,
      @NonNull RFrameLayout flColorSet, @NonNull RFrameLayout flCustomSet,
      @NonNull RFrameLayout flDeleteColor, @NonNull RFrameLayout flDeleteImage,
      @NonNull TextView ivAllSelect, @NonNull ImageView ivIconTipSet,
      @NonNull RImageView ivImageScene, @NonNull LinearLayout lyDevice,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvColorBlockTitle,
      @NonNull TextView tvCustomBlockTitle) {
    // The constructor only stores references; all presence checks are done in bind before it is
    // called.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clColorBg = clColorBg;
    this.commonTitle = commonTitle;
    this.flAllSelect = flAllSelect;
    this.flColorSet = flColorSet;
    this.flCustomSet = flCustomSet;
    this.flDeleteColor = flDeleteColor;
    this.flDeleteImage = flDeleteImage;
    this.ivAllSelect = ivAllSelect;
    this.ivIconTipSet = ivIconTipSet;
    this.ivImageScene = ivImageScene;
    this.lyDevice = lyDevice;
    this.rvDeviceList = rvDeviceList;
    this.tvColorBlockTitle = tvColorBlockTitle;
    this.tvCustomBlockTitle = tvCustomBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenePresetBuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenePresetBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent says; when attaching is asked for, addView
    // does it below.
    View root = inflater.inflate(R.layout.fragment_scene_preset_build, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null when attachToParent is true, or
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenePresetBuildBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The order of these steps decides which id is reported. If both ly_device and
      // rv_device_list are absent, the walk stops at ly_device because it comes first.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_color_bg;
      RConstraintLayout clColorBg = ViewBindings.findChildViewById(rootView, id);
      if (clColorBg == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside TitleCommonViewBinding.bind is
      // raised before fl_all_select and the views after it are checked.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.fl_all_select;
      FrameLayout flAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (flAllSelect == null) {
        break missingId;
      }

      id = R.id.fl_color_set;
      RFrameLayout flColorSet = ViewBindings.findChildViewById(rootView, id);
      if (flColorSet == null) {
        break missingId;
      }

      id = R.id.fl_custom_set;
      RFrameLayout flCustomSet = ViewBindings.findChildViewById(rootView, id);
      if (flCustomSet == null) {
        break missingId;
      }

      id = R.id.fl_delete_color;
      RFrameLayout flDeleteColor = ViewBindings.findChildViewById(rootView, id);
      if (flDeleteColor == null) {
        break missingId;
      }

      id = R.id.fl_delete_image;
      RFrameLayout flDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (flDeleteImage == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      // The lookup's result is cast to TextView at this assignment, so an ImageView under this id
      // would throw ClassCastException here rather than break out as missing.
      TextView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon_tip_set;
      ImageView ivIconTipSet = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTipSet == null) {
        break missingId;
      }

      id = R.id.iv_image_scene;
      // The generic lookup is cast to RImageView here, so a view of another class under
      // iv_image_scene throws ClassCastException instead of being reported as missing.
      RImageView ivImageScene = ViewBindings.findChildViewById(rootView, id);
      if (ivImageScene == null) {
        break missingId;
      }

      id = R.id.ly_device;
      LinearLayout lyDevice = ViewBindings.findChildViewById(rootView, id);
      if (lyDevice == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_color_block_title;
      TextView tvColorBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_block_title;
      TextView tvCustomBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBlockTitle == null) {
        break missingId;
      }

      // Reached only when each of the fifteen lookups found its view; the cast makes a root of
      // another type throw ClassCastException.
      return new FragmentScenePresetBuildBinding((ConstraintLayout) rootView, appBarLayout,
          clColorBg, binding_commonTitle, flAllSelect, flColorSet, flCustomSet, flDeleteColor,
          flDeleteImage, ivAllSelect, ivIconTipSet, ivImageScene, lyDevice, rvDeviceList,
          tvColorBlockTitle, tvCustomBlockTitle);
    }
    // getResourceName yields "package:type/entry", giving a message such as "Missing required view
    // with ID: com.lorreto.ble.mesh:id/ly_device".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
