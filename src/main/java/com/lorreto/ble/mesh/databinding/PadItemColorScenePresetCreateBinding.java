/*
 * Binds the pad_item_color_scene_preset_create layout, which is a single RView exposed both
 * through getRoot and as colorBlock. bind does no child lookup, so it fails only on a null root or
 * on a root that is not an RView.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RView;

public final class PadItemColorScenePresetCreateBinding implements ViewBinding {
  @NonNull
  private final RView rootView;

  @NonNull
  public final RView colorBlock;

  private PadItemColorScenePresetCreateBinding(@NonNull RView rootView,
      @NonNull RView colorBlock) {
    this.rootView = rootView;
    this.colorBlock = colorBlock;
  }

  @Override
  @NonNull
  public RView getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemColorScenePresetCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemColorScenePresetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_item_color_scene_preset_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemColorScenePresetCreateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Because a cast of null would succeed, this check is what turns a null root into an
      // exception instead of a binding holding null.
      throw new NullPointerException("rootView");
    }

    // colorBlock and rootView are the same object; the cast throws ClassCastException for any
    // other view type.
    RView colorBlock = (RView) rootView;

    return new PadItemColorScenePresetCreateBinding((RView) rootView, colorBlock);
  }
}
