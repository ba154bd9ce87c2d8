/*
 * Binds activity_pad_login to 16 typed views. inflate creates the tree and forwards its root to
 * bind, which resolves each id in declaration order and calls the private constructor only after
 * all of them succeed. The fields mix EditText inputs, an RTextView, ImageViews, TextViews and two
 * LinearLayouts, and each view in the layout must match its declared type or bind fails with
 * ClassCastException. A missing id ends in a NullPointerException naming it, and the root must be
 * a LinearLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of activity_pad_login; every public field is non-null once bind returns.
 */
public final class ActivityPadLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final RTextView btnLogin;

  /**
   * Declared as an ImageView, which holds no checked state of its own.
   */
  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final LinearLayout lyProtocol;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final TextView tvForgotPassward;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final LinearLayout lyOauth;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final TextView tvChangeLogin;

  /**
   * tvLoginAccount and tvLoginAccountEmail are separate views, and bind checks each of them on its
   * own.
   */
  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  /**
   * Private and called only from bind, with arguments in the same order as the fields.
   */
  private ActivityPadLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityBack, @NonNull EditText etUser, @NonNull EditText etPassword, @NonNull ImageView ivHideShow, @NonNull RTextView btnLogin, @NonNull ImageView cbProtocol, @NonNull LinearLayout lyProtocol, @NonNull TextView tvProtocolShort, @NonNull TextView tvForgotPassward, @NonNull TextView tvRegister, @NonNull LinearLayout lyOauth, @NonNull ImageView ivQq, @NonNull ImageView ivWeixin, @NonNull TextView tvChangeLogin, @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountEmail) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.etUser = etUser;
    this.etPassword = etPassword;
    this.ivHideShow = ivHideShow;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.lyProtocol = lyProtocol;
    this.tvProtocolShort = tvProtocolShort;
    this.tvForgotPassward = tvForgotPassward;
    this.tvRegister = tvRegister;
    this.lyOauth = lyOauth;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.tvChangeLogin = tvChangeLogin;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the layout's own root for bind. With true
    // it would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_pad_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPadLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, with iv_qq and iv_weixin both absent, the
    // eleven earlier ids resolve, id is left at R.id.iv_qq, and only that name appears in the
    // message.
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // Assigned as RTextView, so the layout's btn_login must be that class or a subclass, or this
      // line throws ClassCastException.
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.ly_protocol;
      LinearLayout lyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_short;
      TextView tvProtocolShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolShort == null) {
        break missingId;
      }

      id = R.id.tv_forgot_passward;
      TextView tvForgotPassward = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassward == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.ly_oauth;
      LinearLayout lyOauth = ViewBindings.findChildViewById(rootView, id);
      if (lyOauth == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_account;
      TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_account_email;
      TextView tvLoginAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccountEmail == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view other than a
      // LinearLayout.
      return new ActivityPadLoginBinding((LinearLayout) rootView, ivActivityBack, etUser, etPassword, ivHideShow, btnLogin, cbProtocol, lyProtocol, tvProtocolShort, tvForgotPassward, tvRegister, lyOauth, ivQq, ivWeixin, tvChangeLogin, tvLoginAccount, tvLoginAccountEmail);
    }
    // Called only after a break, with id holding the failed lookup; getResourceName yields that
    // id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
