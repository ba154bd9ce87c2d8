/*
 * Binds the views of the pad_dialog_change_phone_or_email layout to typed fields under a
 * ConstraintLayout root. The layout holds three EditTexts, three RLinearLayout rows, four labels,
 * a next button, a top view and an included title. inflate builds the tree and hands its root to
 * bind. bind resolves thirteen ids in a fixed order. The nested title binding is created in the
 * middle of that sequence. The whole object is built only after every lookup succeeds, and
 * otherwise a NullPointerException names the first missing id.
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

public final class PadDialogChangePhoneOrEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnNext;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerification;

  /**
   * Holds a separate binding object rather than a view. The included title's views are reached
   * through its fields.
   */
  @NonNull
  public final PadItemTitleNormalNoFunBinding inTitle;

  @NonNull
  public final RLinearLayout lyPassword;

  @NonNull
  public final RLinearLayout lyUserEmail;

  @NonNull
  public final RLinearLayout lyUserPhone;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountPhone;

  @NonNull
  public final TextView tvAccountVerification;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Typed only as View, so any widget carrying the v_top id satisfies the lookup.
   */
  @NonNull
  public final View vTop;

  private PadDialogChangePhoneOrEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etVerification, @NonNull PadItemTitleNormalNoFunBinding inTitle,
      @NonNull RLinearLayout lyPassword, @NonNull RLinearLayout lyUserEmail,
      @NonNull RLinearLayout lyUserPhone, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountPhone, @NonNull TextView tvAccountVerification,
      @NonNull TextView tvGetCode, @NonNull View vTop) {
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

  @NonNull
  public static PadDialogChangePhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller must add it to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogChangePhoneOrEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what gets bound. The
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.pad_dialog_change_phone_or_email, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, so callers must pass a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogChangePhoneOrEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and each one breaks out as soon as a view is null, so later ids
    // are never searched once one is missing.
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
      // The included title is first found as a plain View, so its null check reports in_title
      // itself as the missing id.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that exception leaves
      // this method directly instead of going through the missing-id message below.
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
      // The last required id; reaching past this check means all thirteen views were found.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new PadDialogChangePhoneOrEmailBinding((ConstraintLayout) rootView, btnNext, etEmail,
          etPhone, etVerification, binding_inTitle, lyPassword, lyUserEmail, lyUserPhone,
          tvAccountEmail, tvAccountPhone, tvAccountVerification, tvGetCode, vTop);
    }
    // getResourceName turns the id left over from the failed lookup into its full resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
