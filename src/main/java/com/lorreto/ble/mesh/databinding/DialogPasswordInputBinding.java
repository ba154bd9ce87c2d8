/*
 * Binds the dialog_password_input layout to typed fields: a CustomerKeyboard, a PasswordView and
 * two text views under a LinearLayout root. Inflating hands the root to bind, which finds the four
 * views in a fixed order and throws naming the first id not found. A returned instance therefore
 * always has every field non-null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomerKeyboard;
import com.lorreto.ble.mesh.view.PasswordView;

public final class DialogPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so if the view with this id is not a CustomerKeyboard or a
   * subclass, the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final CustomerKeyboard customKeyBoard;

  @NonNull
  public final PasswordView pwdInput;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvTitle;

  private DialogPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull CustomerKeyboard customKeyBoard, @NonNull PasswordView pwdInput,
      @NonNull TextView tvPasswordTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customKeyBoard = customKeyBoard;
    this.pwdInput = pwdInput;
    this.tvPasswordTip = tvPasswordTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. Attaching
    // happens via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, a layout that has custom_key_board and pwdInput but lacks tv_password_tip
    // breaks with id set to R.id.tv_password_tip, and tv_title is never searched.
    missingId: {
      id = R.id.custom_key_board;
      CustomerKeyboard customKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (customKeyBoard == null) {
        break missingId;
      }

      id = R.id.pwdInput;
      PasswordView pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPasswordInputBinding((LinearLayout) rootView, customKeyBoard, pwdInput,
          tvPasswordTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
