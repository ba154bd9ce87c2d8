/*
 * Binds the three child views of the dialog_click_connected_dev layout, one RTextView and two
 * TextViews under a LinearLayout root, to typed final fields. Both inflate overloads end in bind,
 * which finds the views by id and throws if any is absent.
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
import com.ruffian.library.widget.RTextView;

public final class DialogClickConnectedDevBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; the narrowed LinearLayout return type spares callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtCancel;

  @NonNull
  public final TextView tvDisconnectDev;

  @NonNull
  public final TextView tvModifyPassword;

  private DialogClickConnectedDevBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView rtCancel, @NonNull TextView tvDisconnectDev,
      @NonNull TextView tvModifyPassword) {
    this.rootView = rootView;
    this.rtCancel = rtCancel;
    this.tvDisconnectDev = tvDisconnectDev;
    this.tvModifyPassword = tvModifyPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickConnectedDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickConnectedDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params; attaching is left to addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_click_connected_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickConnectedDevBinding bind(@NonNull View rootView) {
    int id;
    // Lookups happen in order rt_cancel, tv_disconnect_dev, tv_modify_password. The first null
    // breaks out with id still set to that view's id, so exactly one missing view is reported.
    missingId: {
      id = R.id.rt_cancel;
      RTextView rtCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtCancel == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_dev;
      TextView tvDisconnectDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectDev == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      // Runs only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new DialogClickConnectedDevBinding((LinearLayout) rootView, rtCancel, tvDisconnectDev,
          tvModifyPassword);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
