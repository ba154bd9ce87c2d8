/*
 * Binds the dialog_common_input_value layout, a single DeleteIconRightEditText plus title,
 * description, cancel and confirm labels in an RFrameLayout root. inflate creates the tree and
 * bind resolves the five children in order. bind throws a NullPointerException with the name of
 * the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.DeleteIconRightEditText;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogCommonInputValueBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final DeleteIconRightEditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonInputValueBinding(@NonNull RFrameLayout rootView,
      @NonNull DeleteIconRightEditText etInput, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching is done below on request.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_common_input_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id left on that view. If et_input is absent, none of the
    // four label lookups run.
    missingId: {
      id = R.id.et_input;
      DeleteIconRightEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be an RFrameLayout, or it throws ClassCastException.
      return new DialogCommonInputValueBinding((RFrameLayout) rootView, etInput, tvCancel,
          tvConfirm, tvDescribe, tvTitle);
    }
    // Reached only by a break, so the message always names a required child, for example tv_title
    // when it is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
