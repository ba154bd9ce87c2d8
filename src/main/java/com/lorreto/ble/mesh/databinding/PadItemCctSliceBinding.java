/*
 * Binds the pad_item_cct_slice layout, a LinearLayout root with one RTextView child, tvCctSlice,
 * and throws a NullPointerException naming tv_cct_slice when that child is missing.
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

public final class PadItemCctSliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView tvCctSlice;

  private PadItemCctSliceBinding(@NonNull LinearLayout rootView, @NonNull RTextView tvCctSlice) {
    this.rootView = rootView;
    this.tvCctSlice = tvCctSlice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemCctSliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemCctSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in addView, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_item_cct_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemCctSliceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cct_slice;
      RTextView tvCctSlice = ViewBindings.findChildViewById(rootView, id);
      if (tvCctSlice == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PadItemCctSliceBinding((LinearLayout) rootView, tvCctSlice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
