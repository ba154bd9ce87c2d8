/*
 * Binds the share page layout to typed fields. inflate builds the tree from
 * R.layout.activity_share_page and passes the root to bind. bind finds every required child by id
 * in a fixed order, wraps the in_title include in its own binding, then casts the root to
 * ConstraintLayout and constructs the instance. Any missing view stops the process with a
 * NullPointerException that names the first absent id, so a returned binding has every field set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivitySharePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the binding for the layout included under in_title, created by
   * ItemHeadTilteBlackBinding.bind from the included view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * RLinearLayout is a subclass type here, so the lookup assignment fixes it; the layout must
   * declare a view of that class under ll_share_bottom.
   */
  @NonNull
  public final RLinearLayout llShareBottom;

  @NonNull
  public final LinearLayout lySaveToPhoto;

  @NonNull
  public final RLinearLayout lySharePicture;

  @NonNull
  public final LinearLayout lyShareQq;

  @NonNull
  public final LinearLayout lyShareWeixin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSceneTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private; the only path to an instance is bind, which has already
   * null-checked every argument.
   */
  private ActivitySharePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivScanCode,
      @NonNull ImageView ivUserAvatar, @NonNull RLinearLayout llShareBottom,
      @NonNull LinearLayout lySaveToPhoto, @NonNull RLinearLayout lySharePicture,
      @NonNull LinearLayout lyShareQq, @NonNull LinearLayout lyShareWeixin,
      @NonNull TextView tvCancel, @NonNull TextView tvGroupNum, @NonNull TextView tvLightNum,
      @NonNull TextView tvSceneName, @NonNull TextView tvSceneTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivScanCode = ivScanCode;
    this.ivUserAvatar = ivUserAvatar;
    this.llShareBottom = llShareBottom;
    this.lySaveToPhoto = lySaveToPhoto;
    this.lySharePicture = lySharePicture;
    this.lyShareQq = lyShareQq;
    this.lyShareWeixin = lyShareWeixin;
    this.tvCancel = tvCancel;
    this.tvGroupNum = tvGroupNum;
    this.tvLightNum = tvLightNum;
    this.tvSceneName = tvSceneName;
    this.tvSceneTime = tvSceneTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to form params, and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only shapes layout params; the addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // in_title is looked up first, so if it is missing it is reported ahead of every other
      // absent view.
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so a missing include is reported with
      // this method's message and its own id.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_share_bottom;
      // The generic lookup takes its type from this assignment; a view of another class under
      // ll_share_bottom throws ClassCastException here rather than being treated as missing.
      RLinearLayout llShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (llShareBottom == null) {
        break missingId;
      }

      id = R.id.ly_save_to_photo;
      LinearLayout lySaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lySaveToPhoto == null) {
        break missingId;
      }

      id = R.id.ly_share_picture;
      RLinearLayout lySharePicture = ViewBindings.findChildViewById(rootView, id);
      if (lySharePicture == null) {
        break missingId;
      }

      id = R.id.ly_share_qq;
      LinearLayout lyShareQq = ViewBindings.findChildViewById(rootView, id);
      if (lyShareQq == null) {
        break missingId;
      }

      id = R.id.ly_share_weixin;
      LinearLayout lyShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (lyShareWeixin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_time;
      TextView tvSceneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTime == null) {
        break missingId;
      }

      // tv_user_name is the last lookup, so it is reported only when all earlier views were found.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout is detected last, as a ClassCastException.
      return new ActivitySharePageBinding((ConstraintLayout) rootView, binding_inTitle, ivScanCode,
          ivUserAvatar, llShareBottom, lySaveToPhoto, lySharePicture, lyShareQq, lyShareWeixin,
          tvCancel, tvGroupNum, tvLightNum, tvSceneName, tvSceneTime, tvUserName);
    }
    // The id is left at the failed lookup; getResourceName turns it into package:id/entry form,
    // for example ending in id/tv_cancel when that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
