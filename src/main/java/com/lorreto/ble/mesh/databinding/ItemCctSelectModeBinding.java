/*
 * Gives typed access to the iv_selected ImageView and the tv_cct RTextView of the
 * item_cct_select_mode layout under a FrameLayout root. The inflate methods load that layout and
 * pass its root to bind, which finds both views by ID and throws naming the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemCctSelectModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RTextView tvCct;

  private ItemCctSelectModeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelected,
      @NonNull RTextView tvCct) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvCct = tvCct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCctSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCctSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates item_cct_select_mode, not item_cct_select, even though both bindings look up
    // the same ID names.
    View root = inflater.inflate(R.layout.item_cct_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCctSelectModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // bind checks only the two IDs and the root type, so it would also accept a root inflated from
    // another layout that has them. A break leaves id on the view that failed.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_cct;
      RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed.
      return new ItemCctSelectModeBinding((FrameLayout) rootView, ivSelected, tvCct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
