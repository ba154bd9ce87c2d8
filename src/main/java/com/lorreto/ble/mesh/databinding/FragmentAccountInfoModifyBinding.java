/*
 * Holds direct references to every view the account-modification layout needs, so callers reach
 * them through typed fields instead of repeated id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up each required child in a fixed order and calls the private
 * constructor only once all twenty-three are found; the first missing one aborts with a
 * NullPointerException naming its id. The object holds no state beyond these final references, and
 * getRoot returns the layout's top-level ConstraintLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.kdtablayout.KDTabLayout;
import com.lorreto.ui.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Implements ViewBinding so that generic code can obtain the root through getRoot without knowing
 * the concrete layout.
 */
public final class FragmentAccountInfoModifyBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clConfirmPassword;

  @NonNull
  public final BLConstraintLayout clNewPassword;

  @NonNull
  public final BLConstraintLayout clOldPassword;

  @NonNull
  public final BLConstraintLayout clUserAccount;

  @NonNull
  public final BLConstraintLayout clVerificationCode;

  /**
   * Not a view but a nested binding around the included title view, so the title's children are
   * reached through commonTitle's own fields.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final XEditText etConfirmPassword;

  @NonNull
  public final XEditText etNewPassword;

  @NonNull
  public final XEditText etOldPassword;

  @NonNull
  public final XEditText etUserAccount;

  /**
   * Typed as a plain EditText, unlike the four XEditText account and password fields, so only
   * EditText members are available through it.
   */
  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final FrameLayout flUserAccount;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvOldPassword;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Private, so bind is the only way to create an instance; by the time it runs every argument has
   * already been null-checked, which is what makes the NonNull annotations on the fields hold.
   */
  private FragmentAccountInfoModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clConfirmPassword, @NonNull BLConstraintLayout clNewPassword,
      @NonNull BLConstraintLayout clOldPassword, @NonNull BLConstraintLayout clUserAccount,
      @NonNull BLConstraintLayout clVerificationCode, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull XEditText etConfirmPassword, @NonNull XEditText etNewPassword,
      @NonNull XEditText etOldPassword, @NonNull XEditText etUserAccount,
      @NonNull EditText etVerificationCode, @NonNull FrameLayout flUserAccount,
      @NonNull LinearLayout llCountryCode, @NonNull KDTabLayout tabClassMode,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvCountryCode, @NonNull TextView tvEmail,
      @NonNull TextView tvGetVerificationCode, @NonNull TextView tvNewPassword,
      @NonNull TextView tvOldPassword, @NonNull TextView tvTip,
      @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.clConfirmPassword = clConfirmPassword;
    this.clNewPassword = clNewPassword;
    this.clOldPassword = clOldPassword;
    this.clUserAccount = clUserAccount;
    this.clVerificationCode = clVerificationCode;
    this.commonTitle = commonTitle;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etUserAccount = etUserAccount;
    this.etVerificationCode = etVerificationCode;
    this.flUserAccount = flUserAccount;
    this.llCountryCode = llCountryCode;
    this.tabClassMode = tabClassMode;
    this.tvConfirm = tvConfirm;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvCountryCode = tvCountryCode;
    this.tvEmail = tvEmail;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
    this.tvTip = tvTip;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to build
   * parameters from; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentAccountInfoModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout parameters for the root whether or not the root
   * is attached. A true attachToParent requires a non-null parent, because parent is dereferenced
   * directly.
   */
  @NonNull
  public static FragmentAccountInfoModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, which
    // is the view bind needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_account_info_modify, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose hierarchy matches this layout. rootView must be a
   * ConstraintLayout because it is cast at the end, and each child is searched for beneath
   * rootView, not on rootView itself.
   */
  @NonNull
  public static FragmentAccountInfoModifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path after the block, with id still holding the view it was looking for.
    missingId: {
      // Lookups run in this fixed order and the first failure wins: if both cl_new_password and
      // tv_tip were absent, id would hold cl_new_password when the break happens, so only that one
      // is reported.
      id = R.id.cl_confirm_password;
      BLConstraintLayout clConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmPassword == null) {
        break missingId;
      }

      id = R.id.cl_new_password;
      BLConstraintLayout clNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clNewPassword == null) {
        break missingId;
      }

      id = R.id.cl_old_password;
      BLConstraintLayout clOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (clOldPassword == null) {
        break missingId;
      }

      id = R.id.cl_user_account;
      BLConstraintLayout clUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUserAccount == null) {
        break missingId;
      }

      id = R.id.cl_verification_code;
      BLConstraintLayout clVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationCode == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Wraps the included title view in its own binding object, which is what the commonTitle
      // field stores in place of the raw View.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.et_confirm_password;
      XEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      XEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      XEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_user_account;
      XEditText etUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (etUserAccount == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.fl_user_account;
      FrameLayout flUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (flUserAccount == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.tab_class_mode;
      KDTabLayout tabClassMode = ViewBindings.findChildViewById(rootView, id);
      if (tabClassMode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_old_password;
      TextView tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException,
      // not the missing-view error, if rootView is some other layout type.
      return new FragmentAccountInfoModifyBinding((ConstraintLayout) rootView, clConfirmPassword,
          clNewPassword, clOldPassword, clUserAccount, clVerificationCode, binding_commonTitle,
          etConfirmPassword, etNewPassword, etOldPassword, etUserAccount, etVerificationCode,
          flUserAccount, llCountryCode, tabClassMode, tvConfirm, tvConfirmPassword, tvCountryCode,
          tvEmail, tvGetVerificationCode, tvNewPassword, tvOldPassword, tvTip, tvVerificationCode);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message is
    // readable; getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
