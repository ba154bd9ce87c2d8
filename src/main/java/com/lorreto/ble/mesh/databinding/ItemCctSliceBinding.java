/*
 * Binds item_cct_slice, a LinearLayout holding one required RTextView, tvCctSlice. The inflate
 * overloads inflate the layout and hand the root to bind. bind finds tvCctSlice by ID or throws a
 * NullPointerException that names tv_cct_slice.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemCctSliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView tvCctSlice;

  private ItemCctSliceBinding(@NonNull LinearLayout rootView, @NonNull RTextView tvCctSlice) {
    this.rootView = rootView;
    this.tvCctSlice = tvCctSlice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCctSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCctSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams; addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cct_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCctSliceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is kept outside the labelled block so the failure path can name the view that was not
      // found.
      id = R.id.tv_cct_slice;
      RTextView tvCctSlice = ViewBindings.findChildViewById(rootView, id);
      if (tvCctSlice == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemCctSliceBinding((LinearLayout) rootView, tvCctSlice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
