/*
 * Binds the pad_item_color_picker layout, whose only bound view is its RFrameLayout root, exposed
 * both through getRoot and as lyColor. bind performs no child lookups, so it fails only on a null
 * root or a root of another type.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class PadItemColorPickerBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout lyColor;

  private PadItemColorPickerBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout lyColor) {
    this.rootView = rootView;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_item_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemColorPickerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would produce a binding holding
    // null; here it becomes a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; the cast throws ClassCastException if the root is not an
    // RFrameLayout.
    RFrameLayout lyColor = (RFrameLayout) rootView;

    return new PadItemColorPickerBinding((RFrameLayout) rootView, lyColor);
  }
}
