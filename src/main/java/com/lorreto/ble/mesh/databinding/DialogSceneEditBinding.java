/*
 * Binds the scene-edit dialog layout to typed fields, so callers reach its container and five text
 * views without their own lookups. Both inflate overloads end in bind, which walks the tree,
 * checks each required id in a fixed order and builds an instance only when all six are found;
 * otherwise it throws and no binding exists. The fields are final and set once, so a binding holds
 * the views of one view tree.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogSceneEditBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyImport;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteScene;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so bind is the only way in. By then every view argument has already been found
   * non-null, which is what the NonNull fields rely on.
   */
  private DialogSceneEditBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyImport,
      @NonNull TextView tvCancel, @NonNull TextView tvDeleteScene, @NonNull TextView tvImport,
      @NonNull TextView tvRename, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.lyImport = lyImport;
    this.tvCancel = tvCancel;
    this.tvDeleteScene = tvDeleteScene;
    this.tvImport = tvImport;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // Returns the root with its concrete layout class rather than plain View, so callers can use
    // that class's API without a cast.
    return rootView;
  }

  @NonNull
  public static DialogSceneEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is attached nowhere and gets no layout params generated by
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. Attaching is
    // left to the explicit addView below, which keeps the return value the layout root instead of
    // the parent.
    View root = inflater.inflate(R.layout.dialog_scene_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in this order. With both tv_delete_scene and tv_share absent, id still holds
    // tv_delete_scene when the break lands below, and that is the one reported.
    missingId: {
      id = R.id.ly_import;
      LinearLayout lyImport = ViewBindings.findChildViewById(rootView, id);
      if (lyImport == null) {
        break missingId;
      }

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

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is not looked up by id but cast. A root of any other class throws
      // ClassCastException here, after all six children were found.
      return new DialogSceneEditBinding((RLinearLayout) rootView, lyImport, tvCancel,
          tvDeleteScene, tvImport, tvRename, tvShare);
    }
    // getResourceName gives a full name of the form package:id/entry, so the message names the
    // layout id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
