/*
 * Binds the views of the item_cct_temp_icon_color_filter layout: an RFrameLayout root and the
 * RTextView with ID tv_cct inside it. Both inflate overloads build the view tree and pass it to
 * bind, which looks up the child and builds the immutable holder.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemCctTempIconColorFilterBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root once for each field.
   */
  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final RTextView tvCct;

  private ItemCctTempIconColorFilterBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout rfParent, @NonNull RTextView tvCct) {
    this.rootView = rootView;
    this.rfParent = rfParent;
    this.tvCct = tvCct;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCctTempIconColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's layout_* attributes against any
    // container, so the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCctTempIconColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params from parent without adding
    // the view; the add follows, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cct_temp_icon_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCctTempIconColorFilterBinding bind(@NonNull View rootView) {
    RFrameLayout rfParent = (RFrameLayout) rootView;

    RTextView tvCct = ViewBindings.findChildViewById(rootView, R.id.tv_cct);
    // A null lookup means the inflated tree has no tv_cct, and the message carries its full
    // resource name.
    if (tvCct == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.tv_cct)));
    }

    return new ItemCctTempIconColorFilterBinding((RFrameLayout) rootView, rfParent, tvCct);
  }
}
