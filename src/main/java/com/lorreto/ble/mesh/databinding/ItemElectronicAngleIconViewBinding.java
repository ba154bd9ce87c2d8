/*
 * Binds an item whose whole layout is one RTextView, exposed both as the root and as rvAngleIcon.
 * bind only checks for null and casts, and each inflate call ends in bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemElectronicAngleIconViewBinding implements ViewBinding {
  private final RTextView rootView;

  public final RTextView rvAngleIcon;

  private ItemElectronicAngleIconViewBinding(RTextView rootView, RTextView rvAngleIcon) {
    this.rootView = rootView;
    this.rvAngleIcon = rvAngleIcon;
  }

  @Override
  public RTextView getRoot() {
    return rootView;
  }

  public static ItemElectronicAngleIconViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemElectronicAngleIconViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_electronic_angle_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemElectronicAngleIconViewBinding bind(View rootView) {
    // This rejects null up front; the cast below would let null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. The cast throws ClassCastException if the root is not
    // an RTextView.
    RTextView rvAngleIcon = (RTextView) rootView;

    return new ItemElectronicAngleIconViewBinding((RTextView) rootView, rvAngleIcon);
  }
}
