/*
 * Gives typed, final references to the views of the activity_login layout. Either inflate overload
 * builds R.layout.activity_login and passes its root to bind, and bind can also be called on a
 * tree that is already inflated. bind checks 25 ids in order and turns the in_title include into a
 * nested binding. It constructs the object only when all of them are present; otherwise it throws
 * with the first missing id's resource name. The root must be a LinearLayoutCompat, because bind
 * casts to it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Instances come only from bind, called directly or through inflate, since the constructor is
 * private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, the class bind casts the root to. getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RTextView btnLogin;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUser;

  /**
   * Nested binding for the included title layout, the same binding class the lightning screen uses
   * for its own in_title include.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final LinearLayout lyOauth;

  @NonNull
  public final LinearLayout lyOauthEn;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyProtocol;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvForgotPassward;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final TextView tvRegister;

  /**
   * view1 and view2 are typed as plain View, so bind accepts a view of any class under those ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Takes the root plus 25 checked references in the order bind lists them. Because it is private,
   * it receives only arguments bind has already tested for null.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull RTextView btnLogin,
      @NonNull ImageView cbProtocol, @NonNull EditText etPassword, @NonNull EditText etUser,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivHideShow, @NonNull ImageView ivLogoSmall,
      @NonNull ImageView ivQq, @NonNull ImageView ivWeixin, @NonNull LinearLayout lyOauth,
      @NonNull LinearLayout lyOauthEn, @NonNull LinearLayout lyPassword,
      @NonNull LinearLayout lyProtocol, @NonNull LinearLayout lyUser,
      @NonNull RelativeLayout rlChange, @NonNull TextView tvChangeLogin,
      @NonNull TextView tvForgotPassward, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginAccountEmail, @NonNull TextView tvProtocolShort,
      @NonNull TextView tvRegister, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.inTitle = inTitle;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivHideShow = ivHideShow;
    this.ivLogoSmall = ivLogoSmall;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.lyOauth = lyOauth;
    this.lyOauthEn = lyOauthEn;
    this.lyPassword = lyPassword;
    this.lyProtocol = lyProtocol;
    this.lyUser = lyUser;
    this.rlChange = rlChange;
    this.tvChangeLogin = tvChangeLogin;
    this.tvForgotPassward = tvForgotPassward;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvProtocolShort = tvProtocolShort;
    this.tvRegister = tvRegister;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The root's layout_ attributes then have no parent to
   * produce LayoutParams, so the caller sets them when adding the view.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflater. attachToParent true needs a non-null
   * parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept away from the inflater so that root stays the layout's top view, which
    // bind casts, instead of the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a failed lookup throws with the root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id. A view found under an expected id but of another class
   * fails at the assignment with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported. If cb_protocol and view2 are both absent, the
      // break happens at cb_protocol, and view2 is never looked up.
      id = R.id.btn_login;
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Built as soon as the include is found, so its bind runs before the 20 lookups that follow
      // and before any later failure.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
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

      id = R.id.ly_oauth;
      LinearLayout lyOauth = ViewBindings.findChildViewById(rootView, id);
      if (lyOauth == null) {
        break missingId;
      }

      id = R.id.ly_oauth_en;
      LinearLayout lyOauthEn = ViewBindings.findChildViewById(rootView, id);
      if (lyOauthEn == null) {
        break missingId;
      }

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_protocol;
      LinearLayout lyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lyProtocol == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.rl_change;
      RelativeLayout rlChange = ViewBindings.findChildViewById(rootView, id);
      if (rlChange == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forgot_passward;
      TextView tvForgotPassward = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassward == null) {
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

      id = R.id.tv_protocol_short;
      TextView tvProtocolShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolShort == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // Reached only after all 25 lookups succeed. The cast fails with ClassCastException when the
      // tree's root is some other class.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLogin, cbProtocol,
          etPassword, etUser, binding_inTitle, ivFacebook, ivGoogle, ivHideShow, ivLogoSmall, ivQq,
          ivWeixin, lyOauth, lyOauthEn, lyPassword, lyProtocol, lyUser, rlChange, tvChangeLogin,
          tvForgotPassward, tvLoginAccount, tvLoginAccountEmail, tvProtocolShort, tvRegister, view1,
          view2);
    }
    // id still holds the value set just before the break that left the block. getResourceName
    // renders it as a package:id/entry name, such as one ending in id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, in the same message shape the
    // lightning binding uses.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
