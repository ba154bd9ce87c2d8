/*
 * Binds the dialog_double_box_input_value layout, giving typed access to its root RLinearLayout,
 * two REditText inputs and four TextViews. inflate creates the tree, optionally attaches it, and
 * always hands it to bind. bind looks up the six children in order and throws naming the first
 * missing ID. The class reads no text and registers no listeners; it only holds the references.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogDoubleBoxInputValueBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * etLeft and etRight share the type REditText, and tvCancel, tvConfirm, tvTip and tvTitle all
   * share TextView, so only the resource IDs used in bind tell them apart.
   */
  @NonNull
  public final REditText etLeft;

  @NonNull
  public final REditText etRight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private DialogDoubleBoxInputValueBinding(@NonNull RLinearLayout rootView,
      @NonNull REditText etLeft, @NonNull REditText etRight, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.etRight = etRight;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleBoxInputValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleBoxInputValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_double_box_input_value, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null. The one-argument
      // inflate never reaches this branch because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleBoxInputValueBinding bind(@NonNull View rootView) {
    int id;
    // If et_left is present but et_right is missing, id holds R.id.et_right when the block exits.
    // The four TextView lookups then never run, and the message names et_right.
    missingId: {
      id = R.id.et_left;
      REditText etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.et_right;
      REditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDoubleBoxInputValueBinding((RLinearLayout) rootView, etLeft, etRight,
          tvCancel, tvConfirm, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
