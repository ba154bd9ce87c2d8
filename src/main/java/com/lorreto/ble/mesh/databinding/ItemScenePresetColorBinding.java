/*
 * Binds the item_scene_preset_color layout, whose root is a single RLinearLayout, and exposes it
 * both through getRoot and as lyColor; there are no child lookups, so bind cannot fail on a
 * missing ID.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemScenePresetColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout lyColor;

  private ItemScenePresetColorBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout lyColor) {
    this.rootView = rootView;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePresetColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePresetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_preset_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePresetColorBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView for a null argument, which the @NonNull
    // annotation alone does not prevent.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; otherwise lyColor and the root are
    // one object.
    RLinearLayout lyColor = (RLinearLayout) rootView;

    return new ItemScenePresetColorBinding((RLinearLayout) rootView, lyColor);
  }
}
