/*
 * Wraps the view_scene_preset_list layout, an RLinearLayout root with fourteen required children,
 * including a RecyclerView for the list, select, rename and delete frames, text views and two
 * shade views, as typed fields. inflate builds the tree and hands it to bind. bind resolves each
 * child in a fixed order and builds the binding only when all fourteen are present. Otherwise it
 * throws a NullPointerException naming the first absent id, so a partly bound instance never
 * exists.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoTextView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewScenePresetListBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final FrameLayout flAllSelect;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flRename;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final FrameLayout llEditFun;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final LorretoTextView tvCancel;

  @NonNull
  public final RImageView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditCountTip;

  @NonNull
  public final RImageView tvRename;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDeleteShade;

  @NonNull
  public final View vRenameShade;

  /**
   * Private, and only reached from bind, so every field arrives non-null and is never reassigned.
   */
  private ViewScenePresetListBinding(@NonNull RLinearLayout rootView,
      @NonNull FrameLayout flAllSelect, @NonNull FrameLayout flDelete, @NonNull FrameLayout flRename,
      @NonNull ImageView ivAllSelect, @NonNull FrameLayout llEditFun,
      @NonNull RecyclerView rvSceneList, @NonNull LorretoTextView tvCancel,
      @NonNull RImageView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvEditCountTip,
      @NonNull RImageView tvRename, @NonNull TextView tvTitle, @NonNull View vDeleteShade,
      @NonNull View vRenameShade) {
    this.rootView = rootView;
    this.flAllSelect = flAllSelect;
    this.flDelete = flDelete;
    this.flRename = flRename;
    this.ivAllSelect = ivAllSelect;
    this.llEditFun = llEditFun;
    this.rvSceneList = rvSceneList;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEditCountTip = tvEditCountTip;
    this.tvRename = tvRename;
    this.tvTitle = tvTitle;
    this.vDeleteShade = vDeleteShade;
    this.vRenameShade = vRenameShade;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation with no parent.
   */
  @NonNull
  public static ViewScenePresetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScenePresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching here instead of through the inflater
    // keeps root as the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_scene_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScenePresetListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Fourteen lookups run in field order. If v_rename_shade, the last, is missing, the thirteen
    // views already found are discarded and id holds R.id.v_rename_shade for the message.
    missingId: {
      id = R.id.fl_all_select;
      FrameLayout flAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (flAllSelect == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_rename;
      FrameLayout flRename = ViewBindings.findChildViewById(rootView, id);
      if (flRename == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_edit_fun;
      FrameLayout llEditFun = ViewBindings.findChildViewById(rootView, id);
      if (llEditFun == null) {
        break missingId;
      }

      id = R.id.rv_scene_list;
      RecyclerView rvSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneList == null) {
        break missingId;
      }

      // The lookup is scoped to this rootView, so a tv_cancel id used by another layout does not
      // matter. The child found must be a LorretoTextView or the assignment throws
      // ClassCastException.
      id = R.id.tv_cancel;
      LorretoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // tvDelete and tvRename are typed as RImageView, so the views under those ids must be
      // RImageView instances.
      RImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_count_tip;
      TextView tvEditCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCountTip == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      RImageView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_delete_shade;
      // Typed as plain View, so any view type under v_delete_shade or v_rename_shade is accepted.
      View vDeleteShade = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteShade == null) {
        break missingId;
      }

      id = R.id.v_rename_shade;
      View vRenameShade = ViewBindings.findChildViewById(rootView, id);
      if (vRenameShade == null) {
        break missingId;
      }

      // The root must be an RLinearLayout; the cast runs only after all children are found.
      return new ViewScenePresetListBinding((RLinearLayout) rootView, flAllSelect, flDelete, flRename,
          ivAllSelect, llEditFun, rvSceneList, tvCancel, tvDelete, tvEdit, tvEditCountTip,
          tvRename, tvTitle, vDeleteShade, vRenameShade);
    }
    // Converts the first missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
