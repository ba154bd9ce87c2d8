/*
 * Wraps the item_select_cct layout, whose root view is itself an RTextView, so the root and the
 * single exposed field are the same view. Callers get an instance either from inflate, which
 * builds the view and hands it to bind, or from bind on a view they already hold.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemSelectCctBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvCct;

  /**
   * Private, so instances come only from bind, which passes the same object for both arguments.
   */
  private ItemSelectCctBinding(@NonNull RTextView rootView, @NonNull RTextView tvCct) {
    this.rootView = rootView;
    this.tvCct = tvCct;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_cct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCctBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view; the cast throws
    // ClassCastException if the layout's root is any other class.
    RTextView tvCct = (RTextView) rootView;

    return new ItemSelectCctBinding((RTextView) rootView, tvCct);
  }
}
