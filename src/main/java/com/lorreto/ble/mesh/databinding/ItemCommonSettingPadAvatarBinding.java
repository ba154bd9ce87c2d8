/*
 * Binds the avatar item layout, a ConstraintLayout root with an RImageView and two text views, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks iv_avatar, tv_edit_info
 * and tv_user_name in that order and stops at the first one that is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RImageView;

public final class ItemCommonSettingPadAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final BLTextView tvEditInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind, once all three children have been found.
   */
  private ItemCommonSettingPadAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView ivAvatar, @NonNull BLTextView tvEditInfo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvEditInfo = tvEditInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSettingPadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSettingPadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation even when attachToParent is false. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_common_setting_pad_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSettingPadAvatarBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Null here means no descendant of rootView carries the ID, or rootView has no children to
      // search.
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      BLTextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemCommonSettingPadAvatarBinding((ConstraintLayout) rootView, ivAvatar,
          tvEditInfo, tvUserName);
    }
    // The message names the first absent view. For example, if only tv_user_name is missing, the
    // other two lookups pass and the resource name of R.id.tv_user_name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
