/*
 * Binds the pad_dialog_bind_phone_or_email layout: a ConstraintLayout root with thirteen required
 * children, among them three EditTexts, three RLinearLayouts, five text views, a plain View and an
 * included title. bind resolves each id in order. For the included title, it wraps the found view
 * in a PadItemTitleNormalNoFunBinding, so inTitle exposes that nested binding rather than a View.
 * inflate builds the tree and delegates to bind, and the constructor runs only after every lookup
 * has succeeded.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/** Handles view binding operations for the pad_dialog_bind_phone_or_email.xml layout. */
public final class PadDialogBindPhoneOrEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from bind's argument, so the inflated root must be a
   * ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RTextView btnNext;

  @NonNull public final EditText etEmail;

  @NonNull public final EditText etPhone;

  @NonNull public final EditText etVerification;

  /**
   * Holds the nested binding for the included title; the title's root and children are reached
   * through it, not through this class.
   */
  @NonNull public final PadItemTitleNormalNoFunBinding inTitle;

  @NonNull public final RLinearLayout lyPassword;

  @NonNull public final RLinearLayout lyUserEmail;

  @NonNull public final RLinearLayout lyUserPhone;

  @NonNull public final TextView tvAccountEmail;

  @NonNull public final TextView tvAccountPhone;

  @NonNull public final TextView tvAccountVerification;

  @NonNull public final TextView tvGetCode;

  /**
   * Declared as a plain View, so any view class under v_top satisfies the lookup.
   */
  @NonNull public final View vTop;

  /**
   * Called only from bind, with the thirteen children in lookup order; it stores them without
   * checks.
   */
  private PadDialogBindPhoneOrEmailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext,
      @NonNull EditText etEmail,
      @NonNull EditText etPhone,
      @NonNull EditText etVerification,
      @NonNull PadItemTitleNormalNoFunBinding inTitle,
      @NonNull RLinearLayout lyPassword,
      @NonNull RLinearLayout lyUserEmail,
      @NonNull RLinearLayout lyUserPhone,
      @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountPhone,
      @NonNull TextView tvAccountVerification,
      @NonNull TextView tvGetCode,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etVerification = etVerification;
    this.inTitle = inTitle;
    this.lyPassword = lyPassword;
    this.lyUserEmail = lyUserEmail;
    this.lyUserPhone = lyUserPhone;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountPhone = tvAccountPhone;
    this.tvAccountVerification = tvAccountVerification;
    this.tvGetCode = tvGetCode;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent and returns a new binding for it. */
  @NonNull
  public static PadDialogBindPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout, optionally attaches it to the parent, and returns a new binding for it. */
  @NonNull
  public static PadDialogBindPhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root gets layout params built from parent while not yet
    // added; addView below attaches it only on request and needs a non-null parent.
    View view = inflater.inflate(R.layout.pad_dialog_bind_phone_or_email, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Fails fast on the first missing id; because the included title is bound midway through the
   * sequence, its own bind runs before ly_password and the later ids are checked.
   */
  @NonNull
  public static PadDialogBindPhoneOrEmailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = ViewBindings.findChildViewById(rootView, id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The include is found as a plain View, whatever its root class, because typing it is left
      // to the nested binding.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if this nested bind throws, that exception propagates
      // in place of a missing-id error from this layout.
      PadItemTitleNormalNoFunBinding binding_inTitle = PadItemTitleNormalNoFunBinding.bind(inTitle);

      id = R.id.ly_password;
      RLinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_user_email;
      RLinearLayout lyUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyUserEmail == null) {
        break missingId;
      }

      id = R.id.ly_user_phone;
      RLinearLayout lyUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (lyUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_phone;
      TextView tvAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPhone == null) {
        break missingId;
      }

      id = R.id.tv_account_verification;
      TextView tvAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVerification == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.v_top;
      // Last lookup: a tree missing only v_top passes all twelve earlier checks before failing
      // here.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // binding_inTitle is passed, not the raw include view, which is why the inTitle field has
      // the nested binding's type.
      return new PadDialogBindPhoneOrEmailBinding((ConstraintLayout) rootView, btnNext, etEmail,
          etPhone, etVerification, binding_inTitle, lyPassword, lyUserEmail, lyUserPhone,
          tvAccountEmail, tvAccountPhone, tvAccountVerification, tvGetCode, vTop);
    }
    // For example, with et_email present but et_phone missing, id holds R.id.et_phone and the
    // message names it; the ids after it, including in_title, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
