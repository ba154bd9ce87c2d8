/*
 * Wraps the rainbow screen layout, whose binding holds only its ConstraintLayout root and binds no
 * child views. The inflate methods create the layout and pass it to bind, which checks for null
 * and casts the root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;

public final class ActivityRainbowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRainbowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rainbow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRainbowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null, breaking its @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRainbowBinding((ConstraintLayout) rootView);
  }
}
