/*
 * Inflates or wraps the nfc_fixture_add_empty_view layout. The binding holds only the
 * LinearLayoutCompat root and no child fields, so bind does no lookups.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class NfcFixtureAddEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private NfcFixtureAddEmptyViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcFixtureAddEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcFixtureAddEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.nfc_fixture_add_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcFixtureAddEmptyViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null view, and the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayoutCompat.
    return new NfcFixtureAddEmptyViewBinding((LinearLayoutCompat) rootView);
  }
}
