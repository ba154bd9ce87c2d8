/*
 * Binds the item_color_picker layout, whose root is itself the only bound view. bind makes no ID
 * lookups: it checks for null, casts the root to RLinearLayout and stores it as both rootView and
 * lyColor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemColorPickerBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout lyColor;

  private ItemColorPickerBinding(@NonNull RLinearLayout rootView, @NonNull RLinearLayout lyColor) {
    this.rootView = rootView;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind gets the item root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child search, the only failures are a null root and a root of another type, which
    // throws ClassCastException.
    RLinearLayout lyColor = (RLinearLayout) rootView;
    return new ItemColorPickerBinding(lyColor, lyColor);
  }
}
