/*
 * Binds a layout whose only view is a StateButton at the root. No child lookup is needed, and the
 * root doubles as sbNext.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class ViewStateBtnPhoneBinding implements ViewBinding {
  @NonNull
  private final StateButton rootView;

  @NonNull
  public final StateButton sbNext;

  private ViewStateBtnPhoneBinding(@NonNull StateButton rootView, @NonNull StateButton sbNext) {
    this.rootView = rootView;
    this.sbNext = sbNext;
  }

  @Override
  @NonNull
  public StateButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateBtnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateBtnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so attachToParent true requires a
    // parent.
    View root = inflater.inflate(R.layout.view_state_btn_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateBtnPhoneBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sbNext and the root are the same object. The cast throws ClassCastException if the root is
    // not a StateButton.
    StateButton sbNext = (StateButton) rootView;

    return new ViewStateBtnPhoneBinding((StateButton) rootView, sbNext);
  }
}
