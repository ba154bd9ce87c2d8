/*
 * Binds the dialog_common_input_double_value layout: two SymbolByDeleteREditText inputs, left and
 * right, plus title, description, cancel and confirm labels inside an RFrameLayout root. Both
 * inflate paths end in bind. bind checks all six children in order and throws a
 * NullPointerException naming the first missing id.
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
import com.lorreto.ble.mesh.widget.SymbolByDeleteREditText;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogCommonInputDoubleValueBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final SymbolByDeleteREditText etLeftInput;

  @NonNull
  public final SymbolByDeleteREditText etRightInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonInputDoubleValueBinding(@NonNull RFrameLayout rootView,
      @NonNull SymbolByDeleteREditText etLeftInput,
      @NonNull SymbolByDeleteREditText etRightInput, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLeftInput = etLeftInput;
    this.etRightInput = etRightInput;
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
  public static DialogCommonInputDoubleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputDoubleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build matching layout params without
    // adding the view. The explicit addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_common_input_double_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputDoubleValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.et_left_input;
      SymbolByDeleteREditText etLeftInput = ViewBindings.findChildViewById(rootView, id);
      if (etLeftInput == null) {
        break missingId;
      }

      // Both inputs share one type, so ids swapped in the layout would still bind without error
      // but would swap left and right.
      id = R.id.et_right_input;
      SymbolByDeleteREditText etRightInput = ViewBindings.findChildViewById(rootView, id);
      if (etRightInput == null) {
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

      // Requires an RFrameLayout root; any other root throws ClassCastException.
      return new DialogCommonInputDoubleValueBinding((RFrameLayout) rootView, etLeftInput,
          etRightInput, tvCancel, tvConfirm, tvDescribe, tvTitle);
    }
    // Reached only through a break. For example, with tv_confirm absent, id is R.id.tv_confirm and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
