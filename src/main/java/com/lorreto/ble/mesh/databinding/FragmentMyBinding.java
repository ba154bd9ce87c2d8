/*
 * Gives typed access to the views of the fragment_my layout. Both inflate methods load that layout
 * and pass its root to bind. bind looks up sixteen child views by id and hands them, with the
 * root, to the private constructor. The binding keeps one final reference per view plus the root,
 * which getRoot returns, and it never looks anything up again after construction. bind fails fast:
 * the first id with no matching descendant stops the lookups and throws, so a binding exists only
 * when every view was found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout lyAuthSetting;

  @NonNull
  public final LinearLayout lyDataReset;

  @NonNull
  public final LinearLayout lyOpateraFunction;

  @NonNull
  public final LinearLayout lySelectLanguage;

  @NonNull
  public final LinearLayout lyShare;

  @NonNull
  public final LinearLayout lyUpdate;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final RLinearLayout rlOperate;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RTextView tvAppUpdate;

  @NonNull
  public final TextView tvNewApp;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final RTextView tvUserEdit;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSex;

  /**
   * Private, so bind is the only way to build one; it only stores references and relies on bind
   * having already checked each one for null.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout lyAuthSetting, @NonNull LinearLayout lyDataReset,
      @NonNull LinearLayout lyOpateraFunction, @NonNull LinearLayout lySelectLanguage,
      @NonNull LinearLayout lyShare, @NonNull LinearLayout lyUpdate, @NonNull LinearLayout lyUser,
      @NonNull RLinearLayout rlOperate, @NonNull RelativeLayout rlUser,
      @NonNull RTextView tvAppUpdate, @NonNull TextView tvNewApp, @NonNull TextView tvUser,
      @NonNull RTextView tvUserEdit, @NonNull TextView tvUserName, @NonNull TextView tvUserSex) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.lyAuthSetting = lyAuthSetting;
    this.lyDataReset = lyDataReset;
    this.lyOpateraFunction = lyOpateraFunction;
    this.lySelectLanguage = lySelectLanguage;
    this.lyShare = lyShare;
    this.lyUpdate = lyUpdate;
    this.lyUser = lyUser;
    this.rlOperate = rlOperate;
    this.rlUser = rlUser;
    this.tvAppUpdate = tvAppUpdate;
    this.tvNewApp = tvNewApp;
    this.tvUser = tvUser;
    this.tvUserEdit = tvUserEdit;
    this.tvUserName = tvUserName;
    this.tvUserSex = tvUserSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes and attaches nothing, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without adding it, and attaching is done separately below so the same root
    // can be bound either way.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but lookups go through ViewBindings.findChildViewById, which searches the
   * descendants of rootView and not rootView itself, and the final cast requires rootView to be a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      // findChildViewById is generic, so Java casts its result to the declared type at this
      // assignment; a view with this id but another class throws ClassCastException here instead
      // of reaching the null check.
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ly_auth_setting;
      LinearLayout lyAuthSetting = ViewBindings.findChildViewById(rootView, id);
      if (lyAuthSetting == null) {
        break missingId;
      }

      id = R.id.ly_data_reset;
      LinearLayout lyDataReset = ViewBindings.findChildViewById(rootView, id);
      if (lyDataReset == null) {
        break missingId;
      }

      id = R.id.ly_opatera_function;
      LinearLayout lyOpateraFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyOpateraFunction == null) {
        break missingId;
      }

      id = R.id.ly_select_language;
      LinearLayout lySelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lySelectLanguage == null) {
        break missingId;
      }

      id = R.id.ly_share;
      LinearLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.ly_update;
      LinearLayout lyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lyUpdate == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      // Declared as the library's RLinearLayout, so the layout must hold that class, or a
      // subclass, at rl_operate; a plain LinearLayout would fail the cast.
      RLinearLayout rlOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      RTextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_new_app;
      TextView tvNewApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNewApp == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_edit;
      RTextView tvUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEdit == null) {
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

      // Reached only after every lookup succeeded; the root is cast here, after all children are
      // known to exist.
      return new FragmentMyBinding((ConstraintLayout) rootView, ivUserAvatar, lyAuthSetting,
          lyDataReset, lyOpateraFunction, lySelectLanguage, lyShare, lyUpdate, lyUser, rlOperate,
          rlUser, tvAppUpdate, tvNewApp, tvUser, tvUserEdit, tvUserName, tvUserSex);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Example: if ly_share
    // is the first absent view, the five lookups before it pass, id still holds R.id.ly_share, the
    // message names that entry, and later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return promise, so a partly filled
    // binding is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
