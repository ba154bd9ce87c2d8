/*
 * Wraps the layout_custom_have_neg_keyboard layout, whose root is a LinearLayout, and exposes only
 * that root because bind looks up no child views. Either inflate overload creates the view and
 * passes it to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class LayoutCustomHaveNegKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCustomHaveNegKeyboardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomHaveNegKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomHaveNegKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterward lets the parent's layout parameters apply
    // even when the view is not attached.
    View root = inflater.inflate(R.layout.layout_custom_have_neg_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomHaveNegKeyboardBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the only checks are this null test and the
    // LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomHaveNegKeyboardBinding((LinearLayout) rootView);
  }
}
