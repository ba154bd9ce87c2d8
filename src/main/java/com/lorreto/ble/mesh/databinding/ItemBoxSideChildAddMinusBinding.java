/*
 * Binds item_box_side_child_add_minus, a LinearLayoutCompat with two ImageViews and an RTextView,
 * all required. Both inflate overloads end in bind. bind looks up iv_add, iv_minus and tv_number
 * in that order and throws a NullPointerException naming the first one absent. The binding stores
 * references only and wires no click handling.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemBoxSideChildAddMinusBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final RTextView tvNumber;

  private ItemBoxSideChildAddMinusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMinus, @NonNull RTextView tvNumber) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxSideChildAddMinusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxSideChildAddMinusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams but is not attached to during inflation; the addView call
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_box_side_child_add_minus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxSideChildAddMinusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: if iv_add and tv_number are both missing, only iv_add is
      // reported.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.tv_number;
      RTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemBoxSideChildAddMinusBinding((LinearLayoutCompat) rootView, ivAdd, ivMinus,
          tvNumber);
    }
    // getResourceName turns the stored ID into its full resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
