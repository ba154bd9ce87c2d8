/*
 * Binds a list item whose layout is a single RTextView, exposed both as the root and as tvBrand.
 * Each inflate call ends in bind. bind needs no id lookup, because the root is the only view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemDialogColorChipsBrandsSelectBinding implements ViewBinding {
  private final RTextView rootView;

  public final RTextView tvBrand;

  private ItemDialogColorChipsBrandsSelectBinding(RTextView rootView, RTextView tvBrand) {
    this.rootView = rootView;
    this.tvBrand = tvBrand;
  }

  @Override
  public RTextView getRoot() {
    return rootView;
  }

  public static ItemDialogColorChipsBrandsSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDialogColorChipsBrandsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_color_chips_brands_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDialogColorChipsBrandsSelectBinding bind(View rootView) {
    // Without this check, a null root would pass the cast below and give a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvBrand and the root are the same object. The cast throws ClassCastException if the root is
    // not an RTextView.
    RTextView tvBrand = (RTextView) rootView;

    return new ItemDialogColorChipsBrandsSelectBinding((RTextView) rootView, tvBrand);
  }
}
