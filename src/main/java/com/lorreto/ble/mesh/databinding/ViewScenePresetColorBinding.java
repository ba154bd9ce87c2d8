/*
 * Wraps the view_scene_preset_color layout, an RLinearLayout root holding a RecyclerView and a
 * cancel TextView. inflate builds the tree and passes it to bind, which requires both children.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewScenePresetColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Reached only from bind once both children are found.
   */
  private ViewScenePresetColorBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScenePresetColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScenePresetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then adds the root only if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.view_scene_preset_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScenePresetColorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // rv_view is checked first, so if both ids are missing the message names rv_view.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Assumes the inflated root is an RLinearLayout; another root type throws ClassCastException
      // here.
      return new ViewScenePresetColorBinding((RLinearLayout) rootView, rvView, tvCancel);
    }
    // Gives the resource name of the missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
