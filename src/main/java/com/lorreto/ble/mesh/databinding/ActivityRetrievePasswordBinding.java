/*
 * Binds the views of the activity_retrieve_password layout to typed fields: two EditText fields,
 * their containers, several text views, a button and the included title. inflate inflates the
 * layout and hands its root to bind. bind finds fourteen views by id in order, wraps the title in
 * its own binding, and passes everything to the private constructor. A missing id stops the
 * lookups and throws a NullPointerException naming it, so a returned binding holds no null view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  /**
   * The outer root, returned by getRoot; it is held apart from clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnNext;

  /**
   * A ConstraintLayout found by R.id.cl_parent beneath the root. It is a separate field from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  /**
   * A nested binding wrapping the included title view, whose own views are reached through it.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, with bind as the only caller; bind passes the views in field order, with the cast
   * root first.
   */
  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext, @NonNull ConstraintLayout clParent, @NonNull EditText etUser,
      @NonNull EditText etVerCode, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull LinearLayout lyUser, @NonNull LinearLayout lyVerifiCode,
      @NonNull TextView tvChangeLogin, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountEmail,
      @NonNull TextView tvRetrievePassword, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clParent = clParent;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvChangeLogin = tvChangeLogin;
    this.tvGetCode = tvGetCode;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvRetrievePassword = tvRetrievePassword;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that the return value is the layout root, not parent.
    // Passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is updated before each lookup, the first null in order decides the message. If
    // btn_next and cl_parent exist but et_user does not, the block exits with R.id.et_user, and
    // nothing after it is looked up.
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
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
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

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

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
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

      // Reached only after all fourteen lookups succeed. bind must be given this layout's own
      // ConstraintLayout root, as the cast fails with ClassCastException for any other root type.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, btnNext, clParent,
          etUser, etVerCode, binding_inTitle, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode,
          tvLoginAccount, tvLoginAccountEmail, tvRetrievePassword, view1, view2);
    }
    // Resolves the id to its resource name; the following line prefixes it with "Missing required
    // view with ID: " and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
