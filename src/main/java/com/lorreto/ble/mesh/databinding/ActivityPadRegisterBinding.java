/*
 * Holds typed references to the views of the activity_pad_register layout, whose root is a
 * FrameLayout holding text inputs, image toggles, text links and row layouts. A caller gets an
 * instance through inflate, which builds the view tree and hands its root to bind, or calls bind
 * directly on a tree it already has. bind looks up each child by resource id in a fixed order. It
 * builds the object only when every view is found; otherwise it throws a NullPointerException
 * naming the first missing id. The fields are final and refer to the views in that tree, so
 * changes made through them show on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

/**
 * Instances come only from bind through the private constructor, so every field is non-null as
 * annotated once an object exists.
 */
public final class ActivityPadRegisterBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the FrameLayout type; bind casts the root to
   * FrameLayout, so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RTextView from the ruffian widget library, not a plain TextView, so the element with
   * btn_register must be that widget or the assignment in bind fails with ClassCastException.
   */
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

  @NonNull
  public final FrameLayout flRegisterBottom;

  @NonNull
  public final ImageView ivActivityBack;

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

  /**
   * Plain View fields ask nothing of the widget type, so bind accepts any element for view1
   * through view4 as long as the id exists.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private and does no checks of its own; it only stores the 29 references, which bind has
   * already checked for null.
   */
  private ActivityPadRegisterBinding(@NonNull FrameLayout rootView, @NonNull RTextView btnRegister,
      @NonNull ImageView cbProtocol, @NonNull EditText etPassword,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etUser, @NonNull EditText etVerCode,
      @NonNull FrameLayout flRegisterBottom, @NonNull ImageView ivActivityBack,
      @NonNull ImageView ivHideShow, @NonNull ImageView ivHideShowConfirm,
      @NonNull ImageView ivLogoSmall, @NonNull ImageView ivQq, @NonNull ImageView ivWeixin,
      @NonNull LinearLayout lyOauth, @NonNull LinearLayout lyPassword,
      @NonNull LinearLayout lyPasswordConfirm, @NonNull LinearLayout lyProtocol,
      @NonNull LinearLayout lyUser, @NonNull LinearLayout lyVerifiCode,
      @NonNull TextView tvChangeLogin, @NonNull TextView tvGetCode, @NonNull TextView tvGotoLogin,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountEmail,
      @NonNull TextView tvProtocolShort, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.flRegisterBottom = flRegisterBottom;
    this.ivActivityBack = ivActivityBack;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPadRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root has no parent and no layout
    // params from one, and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPadRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below, which keeps root as the layout's own top
    // view; LayoutInflater.inflate with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pad_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its @Nullable annotation, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPadRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching, so a break out of this labeled
    // block leaves id holding the first view that was not found. The end of the block is reached
    // only through a break, since the success path returns.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById searches the descendants of rootView; a null result means no view with
      // this id exists under the root.
      RTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The lookup order matches the field order, so when several views are absent only the
      // earliest one in this sequence is reported.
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

      id = R.id.fl_register_bottom;
      FrameLayout flRegisterBottom = ViewBindings.findChildViewById(rootView, id);
      if (flRegisterBottom == null) {
        break missingId;
      }

      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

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

      // Reached only when all 29 lookups returned non-null; the cast here requires the root of the
      // layout to be a FrameLayout.
      return new ActivityPadRegisterBinding((FrameLayout) rootView, btnRegister, cbProtocol,
          etPassword, etPasswordConfirm, etUser, etVerCode, flRegisterBottom, ivActivityBack,
          ivHideShow, ivHideShowConfirm, ivLogoSmall, ivQq, ivWeixin, lyOauth, lyPassword,
          lyPasswordConfirm, lyProtocol, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode,
          tvGotoLogin, tvLoginAccount, tvLoginAccountEmail, tvProtocolShort, view1, view2, view3,
          view4);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, if
    // etUser is absent, id holds R.id.et_user and the name has the form package:id/et_user.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource error, so a caller
    // that wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
