/*
 * Gives typed access to the iv_selected ImageView and the tv_cct RTextView of the item_cct_select
 * layout, whose root is a FrameLayout. The inflate overloads load the layout and pass its root to
 * bind, which looks both views up by ID and throws with the resource name of whichever is missing
 * first.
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

public final class ItemCctSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RTextView tvCct;

  private ItemCctSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelected,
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
  public static ItemCctSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCctSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the item root. Attaching happens below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cct_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCctSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // iv_selected is searched first, so if both views are absent only iv_selected is reported.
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

      // The root is cast only after both views are found, so a root other than a FrameLayout
      // throws ClassCastException here.
      return new ItemCctSelectBinding((FrameLayout) rootView, ivSelected, tvCct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
