/*
 * Binds the item_rgb_block_seek layout, whose root is a single CommonSlideControlView, and exposes
 * that view both through getRoot and as seekbarColor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

public final class ItemRgbBlockSeekBinding implements ViewBinding {
  @NonNull
  private final CommonSlideControlView rootView;

  @NonNull
  public final CommonSlideControlView seekbarColor;

  private ItemRgbBlockSeekBinding(@NonNull CommonSlideControlView rootView,
      @NonNull CommonSlideControlView seekbarColor) {
    this.rootView = rootView;
    this.seekbarColor = seekbarColor;
  }

  @Override
  @NonNull
  public CommonSlideControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRgbBlockSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRgbBlockSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rgb_block_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRgbBlockSeekBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView, since the @NonNull annotation does
    // not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root itself is the bound view, so a root that is not a
    // CommonSlideControlView throws ClassCastException here.
    CommonSlideControlView seekbarColor = (CommonSlideControlView) rootView;

    // Both constructor arguments are the same object, so anything done through seekbarColor acts
    // on the root.
    return new ItemRgbBlockSeekBinding((CommonSlideControlView) rootView, seekbarColor);
  }
}
