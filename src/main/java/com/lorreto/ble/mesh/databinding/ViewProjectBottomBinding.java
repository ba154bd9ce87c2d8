/*
 * Binds the view_project_bottom layout, whose root must be a FrameLayout, to typed fields for its
 * eleven child views. Both inflate overloads end in bind, and callers with an already inflated
 * root can call bind directly. bind looks up every child by ID and either returns a fully
 * populated binding or throws. So no field of a constructed binding is null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewProjectBottomBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, handed out through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLighton;

  @NonNull
  public final LinearLayoutCompat llDataScenePresetParent;

  @NonNull
  public final LinearLayoutCompat llNormal;

  @NonNull
  public final LinearLayoutCompat llSlide;

  @NonNull
  public final RLinearLayout lyAddDevice;

  @NonNull
  public final LinearLayoutCompat lyAddScenePreset;

  @NonNull
  public final LinearLayoutCompat lyAddScenePresetSmall;

  @NonNull
  public final RLinearLayout lyHandOver;

  @NonNull
  public final RLinearLayout lyLightCheck;

  @NonNull
  public final RLinearLayout lySceneBack;

  @NonNull
  public final RecyclerView rvScenePreset;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewProjectBottomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLighton,
      @NonNull LinearLayoutCompat llDataScenePresetParent, @NonNull LinearLayoutCompat llNormal,
      @NonNull LinearLayoutCompat llSlide, @NonNull RLinearLayout lyAddDevice,
      @NonNull LinearLayoutCompat lyAddScenePreset,
      @NonNull LinearLayoutCompat lyAddScenePresetSmall, @NonNull RLinearLayout lyHandOver,
      @NonNull RLinearLayout lyLightCheck, @NonNull RLinearLayout lySceneBack,
      @NonNull RecyclerView rvScenePreset) {
    this.rootView = rootView;
    this.ivLighton = ivLighton;
    this.llDataScenePresetParent = llDataScenePresetParent;
    this.llNormal = llNormal;
    this.llSlide = llSlide;
    this.lyAddDevice = lyAddDevice;
    this.lyAddScenePreset = lyAddScenePreset;
    this.lyAddScenePresetSmall = lyAddScenePresetSmall;
    this.lyHandOver = lyHandOver;
    this.lyLightCheck = lyLightCheck;
    this.lySceneBack = lySceneBack;
    this.rvScenePreset = rvScenePreset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here (last argument false) and attaching is done by hand below. The
    // root view, rather than the parent, is then bound in both cases.
    View root = inflater.inflate(R.layout.view_project_bottom, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectBottomBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and the block is left, it still
    // holds the ID of the view that was not found.
    int id;
    // Labeled block: views are checked in field order, and the first null breaks out, skipping the
    // constructor and falling through to the exception.
    missingId: {
      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.ll_data_scene_preset_parent;
      LinearLayoutCompat llDataScenePresetParent = ViewBindings.findChildViewById(rootView, id);
      if (llDataScenePresetParent == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayoutCompat llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_slide;
      LinearLayoutCompat llSlide = ViewBindings.findChildViewById(rootView, id);
      if (llSlide == null) {
        break missingId;
      }

      id = R.id.ly_add_device;
      RLinearLayout lyAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (lyAddDevice == null) {
        break missingId;
      }

      id = R.id.ly_add_scene_preset;
      LinearLayoutCompat lyAddScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (lyAddScenePreset == null) {
        break missingId;
      }

      id = R.id.ly_add_scene_preset_small;
      LinearLayoutCompat lyAddScenePresetSmall = ViewBindings.findChildViewById(rootView, id);
      if (lyAddScenePresetSmall == null) {
        break missingId;
      }

      id = R.id.ly_hand_over;
      RLinearLayout lyHandOver = ViewBindings.findChildViewById(rootView, id);
      if (lyHandOver == null) {
        break missingId;
      }

      id = R.id.ly_light_check;
      RLinearLayout lyLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (lyLightCheck == null) {
        break missingId;
      }

      id = R.id.ly_scene_back;
      RLinearLayout lySceneBack = ViewBindings.findChildViewById(rootView, id);
      if (lySceneBack == null) {
        break missingId;
      }

      id = R.id.rv_scene_preset;
      RecyclerView rvScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (rvScenePreset == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the root to be a
      // FrameLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ViewProjectBottomBinding((FrameLayout) rootView, ivLighton,
          llDataScenePresetParent, llNormal, llSlide, lyAddDevice, lyAddScenePreset,
          lyAddScenePresetSmall, lyHandOver, lyLightCheck, lySceneBack, rvScenePreset);
    }
    // Turns the numeric ID into its resource name, of the form package:id/ll_slide if llSlide was
    // the first one missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
