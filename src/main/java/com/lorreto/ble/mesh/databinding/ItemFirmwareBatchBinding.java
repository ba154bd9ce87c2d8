/*
 * Binds a firmware batch item that exposes only its ConstraintLayout root and has no child fields.
 * inflate passes the new view to bind, which checks for null and casts.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ItemFirmwareBatchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ItemFirmwareBatchBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFirmwareBatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFirmwareBatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_firmware_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFirmwareBatchBinding bind(View rootView) {
    // Without this check, a null root would pass the cast below and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemFirmwareBatchBinding((ConstraintLayout) rootView);
  }
}
