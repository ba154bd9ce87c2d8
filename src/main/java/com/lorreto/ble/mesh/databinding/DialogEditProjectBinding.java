/*
 * Gives typed access to the cancel, delete-scene and modify-name text views of the project-editing
 * dialog layout. The inflate overloads build that layout and pass its root to bind. bind requires
 * all three views before constructing the object, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogEditProjectBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteScene;

  @NonNull
  public final TextView tvModifyName;

  /**
   * Private, so an instance exists only after bind has found all three views; each field is then
   * fixed for the life of the binding.
   */
  private DialogEditProjectBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteScene, @NonNull TextView tvModifyName) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteScene = tvDeleteScene;
    this.tvModifyName = tvModifyName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root is added at most once, by addView below; a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.dialog_edit_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // If tv_cancel is present but tv_delete_scene is not, the block is left with id set to
    // R.id.tv_delete_scene, and tv_modify_name is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_scene;
      TextView tvDeleteScene = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteScene == null) {
        break missingId;
      }

      id = R.id.tv_modify_name;
      TextView tvModifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyName == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root is not an RLinearLayout.
      return new DialogEditProjectBinding((RLinearLayout) rootView, tvCancel, tvDeleteScene,
          tvModifyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
