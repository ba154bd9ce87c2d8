/*
 * Binds the view_scene_preset_empty_list layout, whose RConstraintLayout root is returned by
 * getRoot and also stored as clAddPresetWhenEmpty, with an RFrameLayout child found by id. inflate
 * creates the tree, and bind either returns the binding or throws naming rl_icon_center.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewScenePresetEmptyListBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clAddPresetWhenEmpty;

  @NonNull
  public final RFrameLayout rlIconCenter;

  private ViewScenePresetEmptyListBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout clAddPresetWhenEmpty, @NonNull RFrameLayout rlIconCenter) {
    this.rootView = rootView;
    this.clAddPresetWhenEmpty = clAddPresetWhenEmpty;
    this.rlIconCenter = rlIconCenter;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScenePresetEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScenePresetEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scene_preset_empty_list, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScenePresetEmptyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // clAddPresetWhenEmpty is the root itself, taken by cast rather than looked up, so it is
      // never reported missing. A root of another type throws ClassCastException here.
      RConstraintLayout clAddPresetWhenEmpty = (RConstraintLayout) rootView;

      id = R.id.rl_icon_center;
      // The only lookup, so every failure names rl_icon_center.
      RFrameLayout rlIconCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlIconCenter == null) {
        break missingId;
      }

      return new ViewScenePresetEmptyListBinding((RConstraintLayout) rootView,
          clAddPresetWhenEmpty, rlIconCenter);
    }
    // Converts the int id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
