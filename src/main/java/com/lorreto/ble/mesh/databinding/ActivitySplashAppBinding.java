/*
 * Binds the activity_splash_app layout, a ConstraintLayout root holding an RImageView and a
 * TextView. bind checks for the image first and then the text. It returns a binding only when both
 * are present, or throws a NullPointerException naming the missing one. Both inflate methods end
 * in bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;

public final class ActivitySplashAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  private ActivitySplashAppBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivLogo,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done below with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAppBinding bind(@NonNull View rootView) {
    // Always the id of the latest lookup, which is what the message reports after a break.
    int id;
    missingId: {
      // iv_logo is checked before tv_app_name. If both are missing, the message names iv_logo.
      id = R.id.iv_logo;
      // Casting to RImageView happens at this assignment, so a different view class under iv_logo
      // throws ClassCastException.
      RImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_splash_app is not a ConstraintLayout.
      return new ActivitySplashAppBinding((ConstraintLayout) rootView, ivLogo, tvAppName);
    }
    // Resolves the numeric id to package:id/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
