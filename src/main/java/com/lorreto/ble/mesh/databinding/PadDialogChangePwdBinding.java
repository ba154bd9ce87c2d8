/*
 * Binds the views of the pad_dialog_change_pwd layout to typed fields under a ConstraintLayout
 * root. The layout holds old, new and confirm password EditTexts, three ImageViews beside them,
 * three RLinearLayout rows, a tip label, a finish button, a top view and an included title.
 * inflate builds the tree and passes its root to bind. bind checks thirteen ids in a fixed order
 * and builds the binding only if none is missing; otherwise it throws with the name of the first
 * missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PadDialogChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * A nested binding, so the title's own child views are reached through this object's fields.
   */
  @NonNull
  public final PadItemTitleNormalNoFunBinding inTitle;

  /**
   * ivHideShow, ivHideShow1 and ivHideShow2 are distinct views found by three separate ids. The
   * numeric suffix is part of each id.
   */
  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShow1;

  @NonNull
  public final ImageView ivHideShow2;

  @NonNull
  public final RLinearLayout lyOldPassword;

  @NonNull
  public final RLinearLayout lyPassword;

  @NonNull
  public final RLinearLayout lyPasswordAgain;

  @NonNull
  public final TextView tvPasswordTip;

  /**
   * Declared as a plain View, so the lookup accepts any widget type with the v_top id.
   */
  @NonNull
  public final View vTop;

  private PadDialogChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull PadItemTitleNormalNoFunBinding inTitle, @NonNull ImageView ivHideShow,
      @NonNull ImageView ivHideShow1, @NonNull ImageView ivHideShow2,
      @NonNull RLinearLayout lyOldPassword, @NonNull RLinearLayout lyPassword,
      @NonNull RLinearLayout lyPasswordAgain, @NonNull TextView tvPasswordTip, @NonNull View vTop) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShow1 = ivHideShow1;
    this.ivHideShow2 = ivHideShow2;
    this.lyOldPassword = lyOldPassword;
    this.lyPassword = lyPassword;
    this.lyPasswordAgain = lyPasswordAgain;
    this.tvPasswordTip = tvPasswordTip;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent layout params; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root for bind. The parent, if present,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.pad_dialog_change_pwd, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogChangePwdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow this order and stop at the first null, so the error always reports the
    // earliest missing id in the sequence.
    missingId: {
      id = R.id.btn_finish;
      RTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The title is looked up as a plain View so that a missing include is reported under
      // in_title before any nested binding is attempted.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // This nested bind runs before the image views are looked up. An exception from it
      // propagates directly and skips the missing-id message.
      PadItemTitleNormalNoFunBinding binding_inTitle = PadItemTitleNormalNoFunBinding.bind(inTitle);

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_hide_show1;
      ImageView ivHideShow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow1 == null) {
        break missingId;
      }

      id = R.id.iv_hide_show2;
      ImageView ivHideShow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow2 == null) {
        break missingId;
      }

      id = R.id.ly_old_password;
      RLinearLayout lyOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyOldPassword == null) {
        break missingId;
      }

      id = R.id.ly_password;
      RLinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_password_again;
      RLinearLayout lyPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (lyPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast then requires the bound root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new PadDialogChangePwdBinding((ConstraintLayout) rootView, btnFinish,
          etConfirmPassword, etNewPassword, etOldPassword, binding_inTitle, ivHideShow, ivHideShow1,
          ivHideShow2, lyOldPassword, lyPassword, lyPasswordAgain, tvPasswordTip, vTop);
    }
    // id holds the id whose lookup just failed. For example, if iv_hide_show1 is absent, lookups
    // stop there and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
