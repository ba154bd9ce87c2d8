/*
 * Wraps the activity_light_control layout, whose root is a single FrameLayout with no required
 * children, so bind does no ID lookups.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ActivityLightControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView.
   */
  @NonNull
  public final FrameLayout clLightControlRoot;

  private ActivityLightControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clLightControlRoot) {
    this.rootView = rootView;
    this.clLightControlRoot = clLightControlRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightControlBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named failure, because no child lookup runs here that could
    // report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a FrameLayout.
    FrameLayout clLightControlRoot = (FrameLayout) rootView;

    return new ActivityLightControlBinding((FrameLayout) rootView, clLightControlRoot);
  }
}
