/*
 * Wraps the view_state_btn layout, whose root is itself a StateButton, so bind does no child
 * lookups and only casts the root it is given.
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

public final class ViewStateBtnBinding implements ViewBinding {
  @NonNull
  private final StateButton rootView;

  @NonNull
  public final StateButton sbNext;

  /**
   * Both arguments are the same StateButton when built by bind.
   */
  private ViewStateBtnBinding(@NonNull StateButton rootView, @NonNull StateButton sbNext) {
    this.rootView = rootView;
    this.sbNext = sbNext;
  }

  @Override
  @NonNull
  public StateButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_state_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateBtnBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sbNext is the root itself, so sbNext and getRoot() return the same StateButton object.
    StateButton sbNext = ((StateButton) rootView);

    return new ViewStateBtnBinding((StateButton) rootView, sbNext);
  }
}
