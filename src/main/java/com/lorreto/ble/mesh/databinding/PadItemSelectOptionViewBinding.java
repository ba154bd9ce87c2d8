/*
 * Binds a single-view layout whose root RTextView is also exposed as tvIcon. bind rejects a null
 * root and casts it without any child lookups, so the only failures are a null root or a root of
 * another type.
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

public final class PadItemSelectOptionViewBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvIcon;

  private PadItemSelectOptionViewBinding(@NonNull RTextView rootView, @NonNull RTextView tvIcon) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemSelectOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemSelectOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params; the root is added to it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_item_select_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemSelectOptionViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding that holds nulls, so a null root is rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; the cast throws ClassCastException if the root is not an RTextView.
    RTextView tvIcon = (RTextView) rootView;

    return new PadItemSelectOptionViewBinding((RTextView) rootView, tvIcon);
  }
}
