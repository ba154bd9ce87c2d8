/*
 * Binds the dialog_share_studio_project_scene layout, the largest of these bindings. It holds
 * sixteen child views under an RConstraintLayout root: two image views, two RLinearLayout
 * containers, five LorretoTextView views and seven plain text views. Both inflate overloads build
 * the tree and hand it to bind, which resolves the sixteen ids in a fixed order, stops at the
 * first one not found and throws, naming it. Only when all sixteen are found, each of a matching
 * class, does it call the private constructor, so every field of a returned binding is set and
 * final.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogShareStudioProjectSceneBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, whereas ivUserAvatar must be an RImageView. Each lookup in bind
   * accepts the declared class or any subclass and throws ClassCastException otherwise.
   */
  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final RLinearLayout llShareBottom;

  @NonNull
  public final LorretoTextView lySaveToPhoto;

  @NonNull
  public final RLinearLayout lySharePicture;

  @NonNull
  public final LorretoTextView lyShareQq;

  @NonNull
  public final LorretoTextView lyShareSystem;

  @NonNull
  public final LorretoTextView lyShareWeixin;

  @NonNull
  public final LorretoTextView tvCancel;

  /**
   * The seven plain TextView fields from here down share one static type, so nothing at compile
   * time ties each one to its own id.
   */
  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvPresetNum;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSceneTime;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes seventeen arguments in field order. Seven parameters are TextView and five are
   * LorretoTextView, so swapping two of the same type in bind's call still compiles yet binds the
   * wrong views.
   */
  private DialogShareStudioProjectSceneBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivScanCode, @NonNull RImageView ivUserAvatar,
      @NonNull RLinearLayout llShareBottom, @NonNull LorretoTextView lySaveToPhoto,
      @NonNull RLinearLayout lySharePicture, @NonNull LorretoTextView lyShareQq,
      @NonNull LorretoTextView lyShareSystem, @NonNull LorretoTextView lyShareWeixin,
      @NonNull LorretoTextView tvCancel, @NonNull TextView tvGroupNum, @NonNull TextView tvLightNum,
      @NonNull TextView tvPresetNum, @NonNull TextView tvSceneName, @NonNull TextView tvSceneTime,
      @NonNull TextView tvShareTip, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivScanCode = ivScanCode;
    this.ivUserAvatar = ivUserAvatar;
    this.llShareBottom = llShareBottom;
    this.lySaveToPhoto = lySaveToPhoto;
    this.lySharePicture = lySharePicture;
    this.lyShareQq = lyShareQq;
    this.lyShareSystem = lyShareSystem;
    this.lyShareWeixin = lyShareWeixin;
    this.tvCancel = tvCancel;
    this.tvGroupNum = tvGroupNum;
    this.tvLightNum = tvLightNum;
    this.tvPresetNum = tvPresetNum;
    this.tvSceneName = tvSceneName;
    this.tvSceneTime = tvSceneTime;
    this.tvShareTip = tvShareTip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    // Returned as RConstraintLayout, the class that bind casts the root to.
    return rootView;
  }

  @NonNull
  public static DialogShareStudioProjectSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareStudioProjectSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_share_studio_project_scene, parent, false);
    // parent must be non-null when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareStudioProjectSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_scene_time is absent, the thirteen lookups before it succeed and id then
    // holds tv_scene_time. The break skips tv_share_tip and tv_user_name, and the message reports
    // tv_scene_time.
    missingId: {
      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_share_bottom;
      RLinearLayout llShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (llShareBottom == null) {
        break missingId;
      }

      id = R.id.ly_save_to_photo;
      // The declared types follow the layout, not the id prefix. This view must be a
      // LorretoTextView, or the assignment throws ClassCastException.
      LorretoTextView lySaveToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lySaveToPhoto == null) {
        break missingId;
      }

      id = R.id.ly_share_picture;
      RLinearLayout lySharePicture = ViewBindings.findChildViewById(rootView, id);
      if (lySharePicture == null) {
        break missingId;
      }

      id = R.id.ly_share_qq;
      LorretoTextView lyShareQq = ViewBindings.findChildViewById(rootView, id);
      if (lyShareQq == null) {
        break missingId;
      }

      id = R.id.ly_share_system;
      LorretoTextView lyShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (lyShareSystem == null) {
        break missingId;
      }

      id = R.id.ly_share_weixin;
      LorretoTextView lyShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (lyShareWeixin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Here tv_cancel must be a LorretoTextView, while other bindings in this package declare their
      // own tv_cancel as a TextView. Each binding searches only its own root.
      LorretoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      // Seven plain TextView lookups follow. A TextView subclass found under any of these ids also
      // passes, since the assignment checks only that the class fits.
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_preset_num;
      TextView tvPresetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetNum == null) {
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

      id = R.id.tv_share_tip;
      TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root itself is not looked up but cast,
      // so a root of another class throws ClassCastException here.
      return new DialogShareStudioProjectSceneBinding((RConstraintLayout) rootView, ivScanCode,
          ivUserAvatar, llShareBottom, lySaveToPhoto, lySharePicture, lyShareQq, lyShareSystem,
          lyShareWeixin, tvCancel, tvGroupNum, tvLightNum, tvPresetNum, tvSceneName, tvSceneTime,
          tvShareTip, tvUserName);
    }
    // id names the first absent view in lookup order, and getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
