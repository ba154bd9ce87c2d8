/*
 * Wraps the fixture_add_empty_view layout, whose root is a LinearLayoutCompat with no child views
 * bound, so the binding holds only that root.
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

public final class FixtureAddEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private FixtureAddEmptyViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FixtureAddEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixtureAddEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root. Attaching happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fixture_add_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixtureAddEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root that is not a
    // LinearLayoutCompat still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FixtureAddEmptyViewBinding((LinearLayoutCompat) rootView);
  }
}
