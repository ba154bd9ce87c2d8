/*
 * Binds the preset-color dialog layout, holding its color picker, its list and a nested binding
 * for an included title layout. bind looks up each required view in turn and hands the included
 * view to TitleCommonViewBinding.bind, so a failure inside that nested layout surfaces from this
 * call too. Only a complete set of views produces an instance.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorPickerView;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogScenePresetColorSelectBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  /**
   * A binding, not a View: the included layout gets its own binding object, reached through this
   * field.
   */
  @NonNull
  public final TitleCommonViewBinding includeTitle;

  @NonNull
  public final RecyclerView rvColors;

  private DialogScenePresetColorSelectBinding(@NonNull RConstraintLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull TitleCommonViewBinding includeTitle,
      @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.includeTitle = includeTitle;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenePresetColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenePresetColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only supplies layout params; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.dialog_scene_preset_color_select, parent, false);
    // parent must not be null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScenePresetColorSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.color_pickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before rv_colors is checked, so the included title is bound even if the later lookup
      // fails and this method then throws.
      TitleCommonViewBinding binding_includeTitle = TitleCommonViewBinding.bind(includeTitle);

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // rootView must itself be an RConstraintLayout, or this cast throws ClassCastException.
      return new DialogScenePresetColorSelectBinding((RConstraintLayout) rootView, colorPickerView,
          binding_includeTitle, rvColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
