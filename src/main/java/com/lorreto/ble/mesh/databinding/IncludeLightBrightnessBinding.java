/*
 * Binds include_light_brightness, a LinearLayout with two ImageViews and a SeekBar, all of them
 * required. inflate passes the inflated root to bind. bind looks each child up by ID in the order
 * iv_add_light, iv_sub_light, seekbar_light, and throws a NullPointerException naming the first
 * one missing. The binding only holds references and sets no listeners or values.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class IncludeLightBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivSubLight;

  @NonNull
  public final SeekBar seekbarLight;

  private IncludeLightBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivSubLight, @NonNull SeekBar seekbarLight) {
    this.rootView = rootView;
    this.ivAddLight = ivAddLight;
    this.ivSubLight = ivSubLight;
    this.seekbarLight = seekbarLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLightBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLightBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching is left to addView, which fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.include_light_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLightBrightnessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so a break leaves the ID of the view that was
      // not found.
      id = R.id.iv_add_light;
      ImageView ivAddLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLight == null) {
        break missingId;
      }

      id = R.id.iv_sub_light;
      ImageView ivSubLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLight == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new IncludeLightBrightnessBinding((LinearLayout) rootView, ivAddLight, ivSubLight,
          seekbarLight);
    }
    // Reached only by a break; for a missing seekbar_light the message ends in id/seekbar_light.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
