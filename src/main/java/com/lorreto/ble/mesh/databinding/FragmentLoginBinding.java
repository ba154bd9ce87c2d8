/*
 * Gives the login screen typed access to the fragment_login layout through twenty-four public
 * fields plus the root. inflate creates the view tree and passes the root to bind. bind looks up
 * each id below the root in a fixed sequence, turns the commonTitle include into a nested
 * TitleCommonViewBinding, and passes every result to the private constructor, which stores them in
 * final fields. The first id in that sequence that has no view stops bind with a
 * NullPointerException naming it, so a binding either holds every reference or is not created. The
 * root itself must be a ConstraintLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BLCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clAuthPlatform;

  @NonNull
  public final BLConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final BLConstraintLayout clUserAccount;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not a view but the binding for the included title layout, built from the view found under
   * R.id.commonTitle.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etUserAccount;

  @NonNull
  public final FrameLayout flUserAccount;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llCountryCode;

  /**
   * Found under the root by the id main. It is a field of its own, and getRoot does not return it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final BLTextView tvRegister;

  @NonNull
  public final TextView tvRightTip;

  /**
   * Takes its arguments in the same order as the lookups in bind. The positional call at the end
   * of bind must be kept in step when a view is added or removed, because several parameters share
   * a type, for example ivLogo, ivQq and ivWechat, and a swap would still compile.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BLCheckBox cbProtocol, @NonNull ConstraintLayout clAuthPlatform,
      @NonNull BLConstraintLayout clPassword, @NonNull ConstraintLayout clProtocol,
      @NonNull BLConstraintLayout clUserAccount,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull XEditText etPassword,
      @NonNull XEditText etUserAccount, @NonNull FrameLayout flUserAccount,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llCountryCode, @NonNull ConstraintLayout main,
      @NonNull KDTabLayout tabClassMode, @NonNull TextView tvCountryCode, @NonNull TextView tvEmail,
      @NonNull BLTextView tvLogin, @NonNull TextView tvPassword, @NonNull TextView tvProtocol,
      @NonNull BLTextView tvRegister, @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cbProtocol = cbProtocol;
    this.clAuthPlatform = clAuthPlatform;
    this.clPassword = clPassword;
    this.clProtocol = clProtocol;
    this.clUserAccount = clUserAccount;
    this.collapsingToolbar = collapsingToolbar;
    this.commonTitle = commonTitle;
    this.etPassword = etPassword;
    this.etUserAccount = etUserAccount;
    this.flUserAccount = flUserAccount;
    this.ivLogo = ivLogo;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llCountryCode = llCountryCode;
    this.main = main;
    this.tabClassMode = tabClassMode;
    this.tvCountryCode = tvCountryCode;
    this.tvEmail = tvEmail;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params.
    // Attaching happens below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id holds the id
    // that failed. If both cb_protocol and tv_login are missing, the message names cb_protocol
    // because it is checked first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      BLCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_auth_platform;
      ConstraintLayout clAuthPlatform = ViewBindings.findChildViewById(rootView, id);
      if (clAuthPlatform == null) {
        break missingId;
      }

      id = R.id.cl_password;
      BLConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_protocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.cl_user_account;
      BLConstraintLayout clUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUserAccount == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The include is found as a plain View and wrapped at once, so TitleCommonViewBinding.bind
      // runs before any of the remaining ids are checked.
      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      // The declared type must match the view in the layout. A mismatch fails at this assignment
      // with ClassCastException, not with the missing-view message.
      id = R.id.et_password;
      XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_account;
      XEditText etUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (etUserAccount == null) {
        break missingId;
      }

      id = R.id.fl_user_account;
      FrameLayout flUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (flUserAccount == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tab_class_mode;
      KDTabLayout tabClassMode = ViewBindings.findChildViewById(rootView, id);
      if (tabClassMode == null) {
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

      id = R.id.tv_login;
      // tvLogin and tvRegister are BLTextView while the other tv fields are plain TextView. Each
      // field type has to match the layout's element for its assignment here to succeed.
      BLTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register;
      BLTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, appBar, cbProtocol,
          clAuthPlatform, clPassword, clProtocol, clUserAccount, collapsingToolbar,
          binding_commonTitle, etPassword, etUserAccount, flUserAccount, ivLogo, ivQq, ivWechat,
          llCountryCode, main, tabClassMode, tvCountryCode, tvEmail, tvLogin, tvPassword,
          tvProtocol, tvRegister, tvRightTip);
    }
    // getResourceName yields the full "package:type/entry" form. If only tv_right_tip is absent,
    // the message ends with "com.lorreto.ble.mesh:id/tv_right_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails here at bind time, and no caller ever receives a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
