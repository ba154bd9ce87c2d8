/*
 * Binds pad_activity_retrieve_password, a ConstraintLayout screen with text inputs, labels, a
 * button, two plain views and an included title section. bind looks up thirteen IDs below the root
 * in a fixed order. The in_title view is then handed to PadItemTitleNormalNoFunBinding.bind, and
 * the nested binding, not the raw view, is stored. Any absent ID ends the search and is reported
 * by name in a NullPointerException. Otherwise the constructor receives every view and the result
 * is immutable.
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

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: pad_activity_retrieve_password.xml。
 */
public final class PadActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnNext;

  /**
   * Distinct from rootView: it is looked up by ID under the root rather than taken from the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  /**
   * Holds the binding object for the included title, not a View; the title's own views are reached
   * through it.
   */
  @NonNull
  public final PadItemTitleNormalNoFunBinding inTitle;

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

  /**
   * view1 and view2 are typed as plain View, so any widget carrying these IDs is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Argument order must match the return statement in bind; several TextView parameters sit side
   * by side and would be swapped silently if either list were reordered alone.
   */
  private PadActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext, @NonNull ConstraintLayout clParent, @NonNull EditText etUser,
      @NonNull EditText etVerCode, @NonNull PadItemTitleNormalNoFunBinding inTitle,
      @NonNull LinearLayout lyUser, @NonNull LinearLayout lyVerifiCode,
      @NonNull TextView tvChangeLogin, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountEmail, @NonNull View view1,
      @NonNull View view2) {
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
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例，不附加到父级。
     */
  @NonNull
  public static PadActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例。
     *
     * @param parent         膨胀时使用的父视图，可为null
     * @param attachToParent 是否将膨胀出的视图添加到parent
     */
  @NonNull
  public static PadActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching happens via addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The label groups all thirteen lookups; a break from any of them skips the constructor call
    // and lands on the error code, with id naming the failure.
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
      // Looked up as a generic View; the null check must come before the nested bind, which
      // receives this view as its root.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later ID
      // turns out to be missing, and the exception then discards it.
      PadItemTitleNormalNoFunBinding binding_inTitle = PadItemTitleNormalNoFunBinding.bind(inTitle);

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

      // Arguments follow the constructor's order; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new PadActivityRetrievePasswordBinding((ConstraintLayout) rootView, btnNext, clParent,
          etUser, etVerCode, binding_inTitle, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode,
          tvLoginAccount, tvLoginAccountEmail, view1, view2);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null; for
    // example, R.id.view2 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
