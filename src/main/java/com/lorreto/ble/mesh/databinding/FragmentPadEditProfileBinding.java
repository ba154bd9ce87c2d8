/*
 * Binds the fragment_pad_edit_profile layout to eighteen typed child views plus its
 * ConstraintLayout root. It uses the same path as the other bindings: inflate loads the layout,
 * bind looks up each id in turn, and the private constructor stores the results. The children are
 * one REditText, six ImageViews, seven LinearLayouts, two StateButtons and two TextViews. Each
 * lookup's declared type decides the cast applied to whatever the layout holds at that id. The
 * first id without a descendant ends bind with a NullPointerException naming it, so no binding is
 * built with views missing.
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
import com.lorreto.ble.mesh.view.StateButton;
import com.ruffian.library.widget.REditText;

public final class FragmentPadEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final REditText etInput;

  @NonNull
  public final ImageView ivNoneLoginDir;

  @NonNull
  public final ImageView ivSelectMale;

  @NonNull
  public final ImageView ivSelectOther;

  @NonNull
  public final ImageView ivSelectSecret;

  @NonNull
  public final ImageView ivSelectWoman;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llSelectMale;

  @NonNull
  public final LinearLayout llSelectOther;

  @NonNull
  public final LinearLayout llSelectSecret;

  @NonNull
  public final LinearLayout llSelectWoman;

  @NonNull
  public final LinearLayout lyAvatar;

  @NonNull
  public final LinearLayout lyNickname;

  @NonNull
  public final LinearLayout lySex;

  /**
   * StateButton comes from the app's own view package; the layout must declare it, or a subclass,
   * at sb_modify_avator for the cast in bind to succeed.
   */
  @NonNull
  public final StateButton sbModifyAvator;

  @NonNull
  public final StateButton sbSave;

  @NonNull
  public final TextView tvNotLoginTip;

  @NonNull
  public final TextView tvUserName;

  private FragmentPadEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etInput, @NonNull ImageView ivNoneLoginDir,
      @NonNull ImageView ivSelectMale, @NonNull ImageView ivSelectOther,
      @NonNull ImageView ivSelectSecret, @NonNull ImageView ivSelectWoman,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llSelectMale,
      @NonNull LinearLayout llSelectOther, @NonNull LinearLayout llSelectSecret,
      @NonNull LinearLayout llSelectWoman, @NonNull LinearLayout lyAvatar,
      @NonNull LinearLayout lyNickname, @NonNull LinearLayout lySex,
      @NonNull StateButton sbModifyAvator, @NonNull StateButton sbSave,
      @NonNull TextView tvNotLoginTip, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivNoneLoginDir = ivNoneLoginDir;
    this.ivSelectMale = ivSelectMale;
    this.ivSelectOther = ivSelectOther;
    this.ivSelectSecret = ivSelectSecret;
    this.ivSelectWoman = ivSelectWoman;
    this.ivUserAvatar = ivUserAvatar;
    this.llSelectMale = llSelectMale;
    this.llSelectOther = llSelectOther;
    this.llSelectSecret = llSelectSecret;
    this.llSelectWoman = llSelectWoman;
    this.lyAvatar = lyAvatar;
    this.lyNickname = lyNickname;
    this.lySex = lySex;
    this.sbModifyAvator = sbModifyAvator;
    this.sbSave = sbSave;
    this.tvNotLoginTip = tvNotLoginTip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pad_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.et_input;
      REditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_none_login_dir;
      ImageView ivNoneLoginDir = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneLoginDir == null) {
        break missingId;
      }

      id = R.id.iv_select_male;
      ImageView ivSelectMale = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMale == null) {
        break missingId;
      }

      id = R.id.iv_select_other;
      ImageView ivSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOther == null) {
        break missingId;
      }

      // The resource id here is iv_select__secret while the field is ivSelectSecret; a
      // missing-view error shows the resource's spelling, not the field's.
      id = R.id.iv_select__secret;
      ImageView ivSelectSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSecret == null) {
        break missingId;
      }

      id = R.id.iv_select_woman;
      ImageView ivSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWoman == null) {
        break missingId;
      }

      // R.id constants are app-wide, so this is the same iv_user_avatar number FragmentMyBinding
      // uses; the search is still limited to this rootView's descendants, so it finds this
      // layout's view.
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_select_male;
      LinearLayout llSelectMale = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMale == null) {
        break missingId;
      }

      id = R.id.ll_select_other;
      LinearLayout llSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (llSelectOther == null) {
        break missingId;
      }

      id = R.id.ll_select_secret;
      LinearLayout llSelectSecret = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSecret == null) {
        break missingId;
      }

      id = R.id.ll_select_woman;
      LinearLayout llSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (llSelectWoman == null) {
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

      // Declared as StateButton, so a view of another class at this id fails with
      // ClassCastException at this assignment rather than at the null check.
      id = R.id.sb_modify_avator;
      StateButton sbModifyAvator = ViewBindings.findChildViewById(rootView, id);
      if (sbModifyAvator == null) {
        break missingId;
      }

      id = R.id.sb_save;
      StateButton sbSave = ViewBindings.findChildViewById(rootView, id);
      if (sbSave == null) {
        break missingId;
      }

      id = R.id.tv_not_login_tip;
      TextView tvNotLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast requires a ConstraintLayout.
      return new FragmentPadEditProfileBinding((ConstraintLayout) rootView, etInput, ivNoneLoginDir,
          ivSelectMale, ivSelectOther, ivSelectSecret, ivSelectWoman, ivUserAvatar, llSelectMale,
          llSelectOther, llSelectSecret, llSelectWoman, lyAvatar, lyNickname, lySex, sbModifyAvator,
          sbSave, tvNotLoginTip, tvUserName);
    }
    // Example: if only tv_not_login_tip is missing, the first sixteen lookups pass, id holds
    // R.id.tv_not_login_tip, the message names it, and tv_user_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
