/*
 * Binds layout_guide, whose FrameLayout root is also exposed as lyGuide. bind does no child
 * lookups, so after the null check it only casts.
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

public final class LayoutGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lyGuide;

  private LayoutGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lyGuide) {
    this.rootView = rootView;
    this.lyGuide = lyGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lyGuide is the root itself rather than a child, so lyGuide and getRoot return the same
    // FrameLayout; changes made through one show through the other.
    FrameLayout lyGuide = (FrameLayout) rootView;

    return new LayoutGuideBinding((FrameLayout) rootView, lyGuide);
  }
}
