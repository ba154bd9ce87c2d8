/*
 * Binds the item_flowlayout_text layout, whose whole tree is a single BLTextView root. There are
 * no child lookups, so bind only casts the view it is given. inflate creates that view and hands
 * it to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class ItemFlowlayoutTextBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  private ItemFlowlayoutTextBinding(@NonNull BLTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowlayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowlayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done separately, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flowlayout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowlayoutTextBinding bind(@NonNull View rootView) {
    // With no child IDs to search, a null root is the only failure this method checks for. It is
    // reported by the literal name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's root is a BLTextView; any other view throws a
    // ClassCastException.
    return new ItemFlowlayoutTextBinding((BLTextView) rootView);
  }
}
