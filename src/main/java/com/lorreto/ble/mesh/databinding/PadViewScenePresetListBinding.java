/*
 * Holds the inflated pad_view_scene_preset_list layout, rooted at an RLinearLayout, and keeps its
 * sixteen required child views in public final fields so callers reach them without repeated
 * lookups. Both inflate overloads build the tree and hand its root to bind, which is also the
 * entry point when the tree already exists. bind looks up each child by id in a fixed order and
 * passes them all to the private constructor. If any lookup returns null, bind stops there and
 * throws a NullPointerException naming that id, so every instance has all sixteen fields non-null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadViewScenePresetListBinding implements ViewBinding {
  private final RLinearLayout rootView;

  /**
   * Each field's type must match the view declared under its id, because the generic
   * findChildViewById result is cast on assignment in bind; a different view class under that id
   * fails there with ClassCastException.
   */
  public final LinearLayout flAllSelect;

  public final FrameLayout flDelete;

  public final FrameLayout flRename;

  public final ImageView ivAllSelect;

  public final ImageView ivClose;

  public final ImageView ivEditBack;

  public final FrameLayout llEditFun;

  public final RecyclerView rvSceneList;

  public final TextView tvAllSelect;

  public final RImageView tvDelete;

  public final TextView tvEdit;

  public final TextView tvEditCountTip;

  public final RImageView tvRename;

  public final TextView tvTitle;

  public final View vDeleteShade;

  public final View vRenameShade;

  private PadViewScenePresetListBinding(RLinearLayout rootView, LinearLayout flAllSelect,
      FrameLayout flDelete, FrameLayout flRename, ImageView ivAllSelect, ImageView ivClose,
      ImageView ivEditBack, FrameLayout llEditFun, RecyclerView rvSceneList, TextView tvAllSelect,
      RImageView tvDelete, TextView tvEdit, TextView tvEditCountTip, RImageView tvRename,
      TextView tvTitle, View vDeleteShade, View vRenameShade) {
    this.rootView = rootView;
    this.flAllSelect = flAllSelect;
    this.flDelete = flDelete;
    this.flRename = flRename;
    this.ivAllSelect = ivAllSelect;
    this.ivClose = ivClose;
    this.ivEditBack = ivEditBack;
    this.llEditFun = llEditFun;
    this.rvSceneList = rvSceneList;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEditCountTip = tvEditCountTip;
    this.tvRename = tvRename;
    this.tvTitle = tvTitle;
    this.vDeleteShade = vDeleteShade;
    this.vRenameShade = vRenameShade;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static PadViewScenePresetListBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so its layout_
    // attributes are dropped until the caller supplies params when adding it.
    return inflate(inflater, null, false);
  }

  public static PadViewScenePresetListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; an attaching
    // inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.pad_view_scene_preset_list, parent, false);
    // attachToParent true requires a non-null parent, and addView runs before bind, so if bind
    // then throws, the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PadViewScenePresetListBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break the error path knows which view was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so reaching the code after
    // the block always means a missing view.
    missingId: {
      // Lookups stop at the first null, so only one id is reported: with both fl_rename and
      // tv_title absent, the message names fl_rename.
      id = R.id.fl_all_select;
      LinearLayout flAllSelect = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_back;
      ImageView ivEditBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBack == null) {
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

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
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
      View vDeleteShade = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteShade == null) {
        break missingId;
      }

      id = R.id.v_rename_shade;
      View vRenameShade = ViewBindings.findChildViewById(rootView, id);
      if (vRenameShade == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an RLinearLayout, for example when bind is
      // handed an inner view instead of the layout root.
      return new PadViewScenePresetListBinding((RLinearLayout) rootView, flAllSelect, flDelete,
          flRename, ivAllSelect, ivClose, ivEditBack, llEditFun, rvSceneList, tvAllSelect, tvDelete,
          tvEdit, tvEditCountTip, tvRename, tvTitle, vDeleteShade, vRenameShade);
    }
    // getResourceName turns the int id into package:type/entry form, ending in id/fl_rename for
    // that view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
