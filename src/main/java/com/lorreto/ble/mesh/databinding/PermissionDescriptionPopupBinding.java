/*
 * Inflates or wraps the permission_description_popup layout, giving callers its FrameLayout root
 * and the TextView tv_permission_description_message. inflate builds the tree and passes it to
 * bind, which is also the entry point for a tree inflated elsewhere. A tree without that TextView
 * is rejected with an exception naming the ID.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPermissionDescriptionMessage;

  private PermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPermissionDescriptionMessage) {
    this.rootView = rootView;
    this.tvPermissionDescriptionMessage = tvPermissionDescriptionMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent's layout params apply while leaving
    // attachment to addView, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.permission_description_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    String missingId;
    missingId:  {
      TextView tvPermissionDescriptionMessage = ViewBindings.findChildViewById(rootView, R.id.tv_permission_description_message);
      if (tvPermissionDescriptionMessage == null) {
        // Only this one lookup can fail, so the message always names
        // tv_permission_description_message.
        missingId = rootView.getResources().getResourceName(R.id.tv_permission_description_message);
        break missingId;
      }
      // ClassCastException results if the root is not a FrameLayout.
      return new PermissionDescriptionPopupBinding((FrameLayout) rootView,
          tvPermissionDescriptionMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
