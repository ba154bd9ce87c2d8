/*
 * Wraps the layout_customer_keyboard layout and gives access to its LinearLayout root through
 * getRoot; no child views are looked up. The inflate overloads create the view and pass it to
 * bind.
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

public final class LayoutCustomerKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCustomerKeyboardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_customer_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerKeyboardBinding bind(@NonNull View rootView) {
    // The argument is checked explicitly despite its NonNull annotation, so a null view fails here
    // with the message rootView; a root that is not a LinearLayout fails on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomerKeyboardBinding((LinearLayout) rootView);
  }
}
