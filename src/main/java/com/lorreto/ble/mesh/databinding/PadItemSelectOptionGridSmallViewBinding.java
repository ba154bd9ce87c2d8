/*
 * Binds a layout whose only view is its RTextView root, so tvIcon and getRoot() return the same
 * object. bind checks the root for null and casts it; with no child lookups there is no missing-id
 * error.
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

public final class PadItemSelectOptionGridSmallViewBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvIcon;

  private PadItemSelectOptionGridSmallViewBinding(@NonNull RTextView rootView,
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
  public static PadItemSelectOptionGridSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemSelectOptionGridSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up layout params; attaching, when asked,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_item_select_option_grid_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemSelectOptionGridSmallViewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would fail on a null root, since casting null succeeds;
    // this check rejects it instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvIcon is the root itself; a root that is not an RTextView throws ClassCastException here.
    RTextView tvIcon = (RTextView) rootView;

    return new PadItemSelectOptionGridSmallViewBinding((RTextView) rootView, tvIcon);
  }
}
