/*
 * Binds the activity_userinfo_edit layout to typed references for the avatar, nickname and sex
 * rows, their text and image views, and three plain views. inflate builds the tree and defers to
 * bind. bind resolves each id in a fixed order, binds the included title header separately, and
 * returns a binding only when nothing is missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;

/**
 * Only bind constructs this, so all fields are non-null references into one inflated tree and
 * never change.
 */
public final class ActivityUserinfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final LinearLayout lyAvatar;

  @NonNull
  public final LinearLayout lyNickname;

  @NonNull
  public final LinearLayout lySex;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSex;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ActivityUserinfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull RImageView ivUserAvatar,
      @NonNull LinearLayout lyAvatar, @NonNull LinearLayout lyNickname, @NonNull LinearLayout lySex,
      @NonNull TextView tvUserName, @NonNull TextView tvUserSex, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.lyAvatar = lyAvatar;
    this.lyNickname = lyNickname;
    this.lySex = lySex;
    this.tvUserName = tvUserName;
    this.tvUserSex = tvUserSex;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; it is attached afterwards, and
    // only if attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_userinfo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id in "id" for the error message.
    int id;
    // The first absent id ends the search. For example, if the avatar and row lookups succeed but
    // tv_user_name is missing, the checks for tv_user_sex and view1 to view3 never run, and the
    // message names tv_user_name.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included header is bound before the remaining lookups, so a view missing inside it
      // throws from ItemHeadTilteBlackBinding.bind instead.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_user_avatar;
      // Assigning to an RImageView local casts the found view, so a different widget class under
      // this id throws ClassCastException.
      RImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ly_avatar;
      LinearLayout lyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lyAvatar == null) {
        break missingId;
      }

      id = R.id.ly_nickname;
      LinearLayout lyNickname = ViewBindings.findChildViewById(rootView, id);
      if (lyNickname == null) {
        break missingId;
      }

      id = R.id.ly_sex;
      LinearLayout lySex = ViewBindings.findChildViewById(rootView, id);
      if (lySex == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      TextView tvUserSex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSex == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ActivityUserinfoEditBinding((ConstraintLayout) rootView, binding_inTitle,
          ivUserAvatar, lyAvatar, lyNickname, lySex, tvUserName, tvUserSex, view1, view2, view3);
    }
    // The numeric id becomes its readable resource name so the exception points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
