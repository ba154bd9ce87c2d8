/*
 * Binds the pad_include_light_brightness layout, whose LinearLayout root also serves as the
 * lyLightSeekbar field. inflate builds the tree and optionally adds it to a parent. bind then
 * looks up five child views by ID and passes them with the root to the private constructor.
 * Because lyLightSeekbar is the root rather than a looked-up child, it and getRoot return the same
 * object. Any ID that bind cannot find under the root makes it throw, so an instance never carries
 * a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class PadIncludeLightBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddLight;

  @NonNull
  public final ImageView ivSubLight;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final RecyclerView rvLightFix;

  @NonNull
  public final SeekBar seekbarLight;

  @NonNull
  public final RTextView tvLightNum;

  private PadIncludeLightBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddLight, @NonNull ImageView ivSubLight,
      @NonNull LinearLayout lyLightSeekbar, @NonNull RecyclerView rvLightFix,
      @NonNull SeekBar seekbarLight, @NonNull RTextView tvLightNum) {
    this.rootView = rootView;
    this.ivAddLight = ivAddLight;
    this.ivSubLight = ivSubLight;
    this.lyLightSeekbar = lyLightSeekbar;
    this.rvLightFix = rvLightFix;
    this.seekbarLight = seekbarLight;
    this.tvLightNum = tvLightNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadIncludeLightBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadIncludeLightBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The root is added below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_include_light_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadIncludeLightBrightnessBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. A null result breaks out of the block, so the message
    // names that ID.
    missingId: {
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

      // Taken from the root by cast, with no lookup and no null check. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout lyLightSeekbar = (LinearLayout) rootView;

      id = R.id.rv_light_fix;
      RecyclerView rvLightFix = ViewBindings.findChildViewById(rootView, id);
      if (rvLightFix == null) {
        break missingId;
      }

      id = R.id.seekbar_light;
      SeekBar seekbarLight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLight == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      // Casts the root a second time for rootView, yielding the same object already held in
      // lyLightSeekbar.
      return new PadIncludeLightBrightnessBinding((LinearLayout) rootView, ivAddLight, ivSubLight,
          lyLightSeekbar, rvLightFix, seekbarLight, tvLightNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
