/*
 * Binds the views of the activity_register layout to typed, non-null fields so callers can reach
 * them without their own lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a root that already
 * holds the layout. bind looks up twenty-eight views by id in a fixed order, wraps the included
 * title view in its own binding, and passes all of them with the root to the private constructor.
 * If any lookup comes back null, bind throws instead, so an instance never holds a missing view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Instances are only created by bind through the private constructor, and every field is final.
 * The views held are fixed for the life of the binding; each new inflate or bind call yields a
 * separate object.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * This is the layout's root, typed as LinearLayoutCompat because bind casts the passed root to
   * that class. It is private and reached through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RTextView btnRegister;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  /**
   * Holds a nested binding rather than a View. bind finds the included title view by id and wraps
   * it, so the title's own child views are reached as fields of inTitle.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShowConfirm;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final LinearLayout lyOauth;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyPasswordConfirm;

  @NonNull
  public final LinearLayout lyProtocol;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvGotoLogin;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes the root and every found view in the same order as the field list. bind is its only
   * caller and passes only non-null values.
   */
  private ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView, @NonNull RTextView btnRegister,
      @NonNull ImageView cbProtocol, @NonNull EditText etPassword,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etUser, @NonNull EditText etVerCode,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivHideShow,
      @NonNull ImageView ivHideShowConfirm, @NonNull ImageView ivLogoSmall,
      @NonNull ImageView ivQq, @NonNull ImageView ivWeixin, @NonNull LinearLayout lyOauth,
      @NonNull LinearLayout lyPassword, @NonNull LinearLayout lyPasswordConfirm,
      @NonNull LinearLayout lyProtocol, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvChangeLogin,
      @NonNull TextView tvGetCode, @NonNull TextView tvGotoLogin, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginAccountEmail, @NonNull TextView tvProtocolShort, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShowConfirm = ivHideShowConfirm;
    this.ivLogoSmall = ivLogoSmall;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.lyOauth = lyOauth;
    this.lyPassword = lyPassword;
    this.lyPasswordConfirm = lyPasswordConfirm;
    this.lyProtocol = lyProtocol;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvChangeLogin = tvChangeLogin;
    this.tvGetCode = tvGetCode;
    this.tvGotoLogin = tvGotoLogin;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvProtocolShort = tvProtocolShort;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers can use layout-specific
   * methods without a cast. It returns the same root object on each call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. The caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. Passing parent
    // still lets the inflater build layout params for it. Attaching is done by hand on the next
    // lines, so the returned root is the layout's own root view rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here; a null
    // parent makes this line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, with lookups going through
   * ViewBindings.findChildViewById. The method ends in one of two ways: it returns a new binding
   * from inside the labeled block, or it falls out of the block and throws.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that failed. For
    // example, if btn_register and cb_protocol are found but et_password is not, id is
    // R.id.et_password when the block is left. The order of the lookups decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.btn_register;
      RTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The include is looked up as a plain View and only then wrapped, so a missing include is
      // reported with R.id.in_title like any other view.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_hide_show_confirm;
      ImageView ivHideShowConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowConfirm == null) {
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

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_password_confirm;
      LinearLayout lyPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lyPasswordConfirm == null) {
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

      id = R.id.ly_verifi_code;
      LinearLayout lyVerifiCode = ViewBindings.findChildViewById(rootView, id);
      if (lyVerifiCode == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_goto_login;
      TextView tvGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups were non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayoutCompat, so bind expects the root of
      // this layout itself, not a parent that contains it.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, btnRegister, cbProtocol,
          etPassword, etPasswordConfirm, etUser, etVerCode, binding_inTitle, ivHideShow,
          ivHideShowConfirm, ivLogoSmall, ivQq, ivWeixin, lyOauth, lyPassword, lyPasswordConfirm,
          lyProtocol, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode, tvGotoLogin, tvLoginAccount,
          tvLoginAccountEmail, tvProtocolShort, view1, view2, view3, view4);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry), so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is "Missing required view with ID: " followed by that name,
    // for example ending in et_password in the trace above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
