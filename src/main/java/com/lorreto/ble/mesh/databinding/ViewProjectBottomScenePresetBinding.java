/*
 * Wraps the view_project_bottom_scene_preset layout, a FrameLayout root holding two
 * LinearLayoutCompat containers, two LorretoLinearLayout buttons, an RLinearLayout and a
 * NestedChildSceneRecyclerView, as typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up all six children before it calls the private constructor, so callers either
 * get a fully populated binding or a NullPointerException naming the first child that is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.scene_preset.view.NestedChildSceneRecyclerView;
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewProjectBottomScenePresetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDataScenePresetParent;

  @NonNull
  public final LinearLayoutCompat llSlide;

  @NonNull
  public final LorretoLinearLayout lyAddScenePreset;

  @NonNull
  public final LorretoLinearLayout lyAddScenePresetSmall;

  @NonNull
  public final RLinearLayout lySceneBack;

  @NonNull
  public final NestedChildSceneRecyclerView rvScenePreset;

  private ViewProjectBottomScenePresetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llDataScenePresetParent, @NonNull LinearLayoutCompat llSlide,
      @NonNull LorretoLinearLayout lyAddScenePreset,
      @NonNull LorretoLinearLayout lyAddScenePresetSmall, @NonNull RLinearLayout lySceneBack,
      @NonNull NestedChildSceneRecyclerView rvScenePreset) {
    this.rootView = rootView;
    this.llDataScenePresetParent = llDataScenePresetParent;
    this.llSlide = llSlide;
    this.lyAddScenePreset = lyAddScenePreset;
    this.lyAddScenePresetSmall = lyAddScenePresetSmall;
    this.lySceneBack = lySceneBack;
    this.rvScenePreset = rvScenePreset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree whose root has no parent layout params.
   */
  @NonNull
  public static ViewProjectBottomScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectBottomScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately so that bind sees the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.view_project_bottom_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectBottomScenePresetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Six lookups run in order. If the first four succeed but ly_scene_back is absent, id holds
    // R.id.ly_scene_back, the found views are dropped and rv_scene_preset is never searched.
    missingId: {
      id = R.id.ll_data_scene_preset_parent;
      LinearLayoutCompat llDataScenePresetParent = ViewBindings.findChildViewById(rootView, id);
      if (llDataScenePresetParent == null) {
        break missingId;
      }

      id = R.id.ll_slide;
      LinearLayoutCompat llSlide = ViewBindings.findChildViewById(rootView, id);
      if (llSlide == null) {
        break missingId;
      }

      id = R.id.ly_add_scene_preset;
      LorretoLinearLayout lyAddScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (lyAddScenePreset == null) {
        break missingId;
      }

      id = R.id.ly_add_scene_preset_small;
      LorretoLinearLayout lyAddScenePresetSmall = ViewBindings.findChildViewById(rootView, id);
      if (lyAddScenePresetSmall == null) {
        break missingId;
      }

      id = R.id.ly_scene_back;
      RLinearLayout lySceneBack = ViewBindings.findChildViewById(rootView, id);
      if (lySceneBack == null) {
        break missingId;
      }

      id = R.id.rv_scene_preset;
      // The lookup is typed by the variable, so the view under rv_scene_preset must be a
      // NestedChildSceneRecyclerView or the assignment fails with ClassCastException.
      NestedChildSceneRecyclerView rvScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (rvScenePreset == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-FrameLayout root fails here
      // instead of with the missing-view error.
      return new ViewProjectBottomScenePresetBinding((FrameLayout) rootView,
          llDataScenePresetParent, llSlide, lyAddScenePreset, lyAddScenePresetSmall, lySceneBack,
          rvScenePreset);
    }
    // Reached only through a break, so id is always the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
