/*
 * Binds the dialog_studio_project_manager layout, whose root is an RLinearLayout, and exposes
 * eight required children as typed final fields: three ConstraintLayout sections, three
 * ImageViews, a RecyclerView and a TextView. Callers create it through either inflate overload or
 * by calling bind on an existing tree. Every path ends in bind, which resolves the children in a
 * fixed order and builds the instance only if all are present. The first missing ID aborts the
 * search with a NullPointerException carrying its resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogStudioProjectManagerBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddStudioProject;

  @NonNull
  public final ConstraintLayout clStudioProjectManager;

  @NonNull
  public final ConstraintLayout clStudioProjectShare;

  @NonNull
  public final ImageView icStudioProjectManager;

  @NonNull
  public final ImageView icStudioProjectShare;

  @NonNull
  public final ImageView ivAddScene;

  /**
   * Found by ID only; this binding attaches no adapter or layout manager, so the list shows no
   * items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView studioProjectList;

  @NonNull
  public final TextView tvShare;

  private DialogStudioProjectManagerBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout clAddStudioProject,
      @NonNull ConstraintLayout clStudioProjectManager,
      @NonNull ConstraintLayout clStudioProjectShare, @NonNull ImageView icStudioProjectManager,
      @NonNull ImageView icStudioProjectShare, @NonNull ImageView ivAddScene,
      @NonNull RecyclerView studioProjectList, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clAddStudioProject = clAddStudioProject;
    this.clStudioProjectManager = clStudioProjectManager;
    this.clStudioProjectShare = clStudioProjectShare;
    this.icStudioProjectManager = icStudioProjectManager;
    this.icStudioProjectShare = icStudioProjectShare;
    this.ivAddScene = ivAddScene;
    this.studioProjectList = studioProjectList;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes get no container to resolve against
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudioProjectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false, so root stays the inflated layout and
    // bind receives it instead of the parent.
    View root = inflater.inflate(R.layout.dialog_studio_project_manager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudioProjectManagerBinding bind(@NonNull View rootView) {
    // Set before every lookup; the failure path below reads it to report which child was not
    // found.
    int id;
    missingId: {
      id = R.id.cl_add_studio_project;
      ConstraintLayout clAddStudioProject = ViewBindings.findChildViewById(rootView, id);
      if (clAddStudioProject == null) {
        break missingId;
      }

      id = R.id.cl_studio_project_manager;
      ConstraintLayout clStudioProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (clStudioProjectManager == null) {
        break missingId;
      }

      id = R.id.cl_studio_project_share;
      ConstraintLayout clStudioProjectShare = ViewBindings.findChildViewById(rootView, id);
      if (clStudioProjectShare == null) {
        break missingId;
      }

      id = R.id.ic_studio_project_manager;
      ImageView icStudioProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (icStudioProjectManager == null) {
        break missingId;
      }

      id = R.id.ic_studio_project_share;
      ImageView icStudioProjectShare = ViewBindings.findChildViewById(rootView, id);
      if (icStudioProjectShare == null) {
        break missingId;
      }

      id = R.id.iv_add_scene;
      ImageView ivAddScene = ViewBindings.findChildViewById(rootView, id);
      if (ivAddScene == null) {
        break missingId;
      }

      // A break at any step skips all later lookups, so if both studio_project_list and tv_share
      // are missing, only studio_project_list is reported.
      id = R.id.studio_project_list;
      RecyclerView studioProjectList = ViewBindings.findChildViewById(rootView, id);
      if (studioProjectList == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Casting the root to RLinearLayout throws ClassCastException if the layout's top view
      // changes type.
      return new DialogStudioProjectManagerBinding((RLinearLayout) rootView, clAddStudioProject,
          clStudioProjectManager, clStudioProjectShare, icStudioProjectManager,
          icStudioProjectShare, ivAddScene, studioProjectList, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
