/*
 * Gives typed access to the preset list layout, which has one required RecyclerView and three
 * views that bind treats as optional. Both inflate overloads end in bind. bind throws only when
 * rv_scene_preset is absent; otherwise it returns a holder whose optional fields are null when
 * their views were not found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoImageView;

public final class FragmentScenePresetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final LorretoImageView ivLandAddPreset;

  @NonNull
  public final RecyclerView rvScenePreset;

  @Nullable
  public final FrameLayout titlePresetLand;

  @Nullable
  public final TextView tvLandPresetTitle;

  private FragmentScenePresetListBinding(@NonNull ConstraintLayout rootView,
      @Nullable LorretoImageView ivLandAddPreset, @NonNull RecyclerView rvScenePreset,
      @Nullable FrameLayout titlePresetLand, @Nullable TextView tvLandPresetTitle) {
    this.rootView = rootView;
    this.ivLandAddPreset = ivLandAddPreset;
    this.rvScenePreset = rvScenePreset;
    this.titlePresetLand = titlePresetLand;
    this.tvLandPresetTitle = tvLandPresetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenePresetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenePresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_scene_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenePresetListBinding bind(@NonNull View rootView) {
    // Only the preset list is required; the landscape title views may be absent.
    int id;
    missingId: {
      // This lookup never assigns id and has no null check, so its absence cannot reach the throw
      // below.
      LorretoImageView ivLandAddPreset = ViewBindings.findChildViewById(rootView,
          R.id.iv_land_add_preset);

      // The only step that sets id and can break out, so the message can only ever name
      // rv_scene_preset.
      id = R.id.rv_scene_preset;
      RecyclerView rvScenePreset = ViewBindings.findChildViewById(rootView, id);
      if (rvScenePreset == null) {
        break missingId;
      }

      FrameLayout titlePresetLand = ViewBindings.findChildViewById(rootView,
          R.id.title_preset_land);

      TextView tvLandPresetTitle = ViewBindings.findChildViewById(rootView,
          R.id.tv_land_preset_title);

      // Example: with rv_scene_preset present but title_preset_land absent, the holder is still
      // built and titlePresetLand is null.
      return new FragmentScenePresetListBinding((ConstraintLayout) rootView, ivLandAddPreset,
          rvScenePreset, titlePresetLand, tvLandPresetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
