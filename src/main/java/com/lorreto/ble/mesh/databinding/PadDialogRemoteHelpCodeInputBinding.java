/*
 * Wraps the remote-help code input dialog layout, whose LinearLayout root holds a StateButton, an
 * ImageView, two TextViews and a PasswordView. Both inflate overloads end in bind, which resolves
 * the five children by id in a fixed order and builds the binding only if all are found. Callers
 * read the views from the final public fields, which are set once in the private constructor and
 * never changed.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.PasswordView;
import com.lorreto.ble.mesh.view.StateButton;

public final class PadDialogRemoteHelpCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateButton btnPassivityExit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView remoteHelpCodeTip;

  @NonNull
  public final PasswordView remotePwdInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private PadDialogRemoteHelpCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull StateButton btnPassivityExit, @NonNull ImageView ivClose,
      @NonNull TextView remoteHelpCodeTip, @NonNull PasswordView remotePwdInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPassivityExit = btnPassivityExit;
    this.ivClose = ivClose;
    this.remoteHelpCodeTip = remoteHelpCodeTip;
    this.remotePwdInput = remotePwdInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogRemoteHelpCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root then has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogRemoteHelpCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here and handled by addView below, so a true attachToParent with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.pad_dialog_remote_help_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogRemoteHelpCodeInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run btn_passivity_exit, iv_close, remote_help_code_tip, remote_pwdInput, tv_title;
    // if both iv_close and tv_title are missing, only iv_close is reported.
    missingId: {
      id = R.id.btn_passivity_exit;
      StateButton btnPassivityExit = ViewBindings.findChildViewById(rootView, id);
      if (btnPassivityExit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.remote_help_code_tip;
      TextView remoteHelpCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (remoteHelpCodeTip == null) {
        break missingId;
      }

      id = R.id.remote_pwdInput;
      PasswordView remotePwdInput = ViewBindings.findChildViewById(rootView, id);
      if (remotePwdInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PadDialogRemoteHelpCodeInputBinding((LinearLayout) rootView, btnPassivityExit,
          ivClose, remoteHelpCodeTip, remotePwdInput, tvTitle);
    }
    // The id still holds the last lookup that failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
