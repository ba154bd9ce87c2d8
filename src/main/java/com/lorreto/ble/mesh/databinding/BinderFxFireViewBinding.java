/*
 * Binds the fire effect panel layout, a ConstraintLayout root holding one seekbar_speed slide
 * control, to typed fields. inflate creates the view tree and bind checks that the control exists
 * before wrapping it, throwing otherwise.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class BinderFxFireViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSlideControlView seekbarSpeed;

  private BinderFxFireViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSlideControlView seekbarSpeed) {
    this.rootView = rootView;
    this.seekbarSpeed = seekbarSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinderFxFireViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderFxFireViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The parent only supplies layout params, and addView
    // attaches only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.binder_fx_fire_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderFxFireViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // With a single required view, a break can only leave id at seekbar_speed, so that is the only
    // name this exception can report.
    missingId: {
      id = R.id.seekbar_speed;
      CommonSlideControlView seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new BinderFxFireViewBinding((ConstraintLayout) rootView, seekbarSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
