/*
 * Wraps the item_select_option_grid_small_view layout, whose root is an RTextView that also serves
 * as the tvIcon field. inflate creates the view and passes it to bind; bind only checks for null
 * and casts, so it does no child lookups.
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

public final class ItemSelectOptionGridSmallViewBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvIcon;

  private ItemSelectOptionGridSmallViewBinding(@NonNull RTextView rootView,
      @NonNull RTextView tvIcon) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectOptionGridSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectOptionGridSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_option_grid_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectOptionGridSmallViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and tvIcon are one object; the cast throws ClassCastException if the inflated root is
    // not an RTextView.
    RTextView tvIcon = (RTextView) rootView;

    return new ItemSelectOptionGridSmallViewBinding((RTextView) rootView, tvIcon);
  }
}
