/*
 * Binds the pad_dialog_input_key_broad_view layout, whose FrameLayout root must contain a
 * CustomerKeyboard with id remote_custom_key_board. inflate creates the tree and hands it to bind.
 * bind either returns a binding with both references set or throws, naming the missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomerKeyboard;

public final class PadDialogInputKeyBroadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomerKeyboard remoteCustomKeyBoard;

  private PadDialogInputKeyBroadViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomerKeyboard remoteCustomKeyBoard) {
    this.rootView = rootView;
    this.remoteCustomKeyBoard = remoteCustomKeyBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogInputKeyBroadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogInputKeyBroadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_dialog_input_key_broad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogInputKeyBroadViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.remote_custom_key_board;
      // The lookup's type comes from the assignment, so a view with this id that is not a
      // CustomerKeyboard fails with ClassCastException rather than with the missing-view
      // exception.
      CustomerKeyboard remoteCustomKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (remoteCustomKeyBoard == null) {
        break missingId;
      }

      return new PadDialogInputKeyBroadViewBinding((FrameLayout) rootView, remoteCustomKeyBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
