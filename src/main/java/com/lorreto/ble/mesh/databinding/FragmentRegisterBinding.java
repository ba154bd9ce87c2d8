/*
 * Gathers the app bar, account, password and verification-code rows, protocol checkbox, tab layout
 * and text views of the fragment_register layout into typed fields over a ConstraintLayout root.
 * One field, commonTitle, is not a view but a TitleCommonViewBinding made from the view found
 * under R.id.commonTitle, so its children are reached through that nested object. inflate builds
 * the tree and delegates to bind, which checks ids in a fixed order and throws on the first one
 * missing. The constructor therefore only ever receives views that were found.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Holds twenty-two views and one nested binding. All fields are final, so a new instance is needed
 * if the view tree is replaced.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The outermost layout view, handed back by getRoot as its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppBarLayout and the CollapsingToolbarLayout below are bound as separate fields, so each can
   * be used directly without walking the hierarchy.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BLCheckBox cbProtocol;

  @NonNull
  public final BLConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final BLConstraintLayout clUserAccount;

  @NonNull
  public final BLConstraintLayout clVerificationCode;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the nested binding, not a view; commonTitle.getRoot() gives the included view itself.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etUserAccount;

  /**
   * A plain EditText, unlike the XEditText used for the account and password fields, so only
   * standard EditText methods apply.
   */
  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final FrameLayout flUserAccount;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCountryCode;

  /**
   * Only the view reference is kept here; nothing in this class sets up its tabs.
   */
  @NonNull
  public final KDTabLayout tabClassMode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Typed BLTextView, so the view under tv_register must be that class or a subclass.
   */
  @NonNull
  public final BLTextView tvRegister;

  @NonNull
  public final TextView tvRightTip;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Private; bind is the only caller and passes every argument in the same order the fields are
   * declared.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BLCheckBox cbProtocol, @NonNull BLConstraintLayout clPassword,
      @NonNull ConstraintLayout clProtocol, @NonNull BLConstraintLayout clUserAccount,
      @NonNull BLConstraintLayout clVerificationCode,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull XEditText etPassword, @NonNull XEditText etUserAccount,
      @NonNull EditText etVerificationCode, @NonNull FrameLayout flUserAccount,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCountryCode,
      @NonNull KDTabLayout tabClassMode, @NonNull TextView tvCountryCode,
      @NonNull TextView tvEmail, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvPassword, @NonNull TextView tvProtocol, @NonNull BLTextView tvRegister,
      @NonNull TextView tvRightTip, @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cbProtocol = cbProtocol;
    this.clPassword = clPassword;
    this.clProtocol = clProtocol;
    this.clUserAccount = clUserAccount;
    this.clVerificationCode = clVerificationCode;
    this.collapsingToolbar = collapsingToolbar;
    this.commonTitle = commonTitle;
    this.etPassword = etPassword;
    this.etUserAccount = etUserAccount;
    this.etVerificationCode = etVerificationCode;
    this.flUserAccount = flUserAccount;
    this.ivLogo = ivLogo;
    this.llCountryCode = llCountryCode;
    this.tabClassMode = tabClassMode;
    this.tvCountryCode = tvCountryCode;
    this.tvEmail = tvEmail;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvPassword = tvPassword;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
    this.tvRightTip = tvRightTip;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root; the parent still supplies suitable
    // layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Appending via addView requires a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree, not only one from inflate, as long as every id below exists beneath
   * rootView and rootView is a ConstraintLayout.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out so its id can be reported.
    int id;
    // For example, with app_bar and cb_protocol present but cl_password absent, id holds
    // R.id.cl_password when the block ends. That name reaches the message, and the remaining
    // twenty lookups are skipped.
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

      id = R.id.cl_verification_code;
      BLConstraintLayout clVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationCode == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      // Found as a plain View and never cast, since only the binding made from it is stored.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws ends bind before
      // et_password and the ids after it are checked.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      // From here id is reassigned per lookup, so a view missing later is reported under its own
      // id rather than under commonTitle's.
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // binding_commonTitle, not the raw view, fills the commonTitle parameter. The root cast
      // requires the layout's top view to be a ConstraintLayout.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, appBar, cbProtocol,
          clPassword, clProtocol, clUserAccount, clVerificationCode, collapsingToolbar,
          binding_commonTitle, etPassword, etUserAccount, etVerificationCode, flUserAccount, ivLogo,
          llCountryCode, tabClassMode, tvCountryCode, tvEmail, tvGetVerificationCode, tvPassword,
          tvProtocol, tvRegister, tvRightTip, tvVerificationCode);
    }
    // Reached only through a break; id then names the first view not found, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
