/*
 * Wraps the item_pad_canvas_component_category layout, which is a single BLTextView. No id lookups
 * are needed, and the one public field refers to the root view itself.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class ItemPadCanvasComponentCategoryBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tv;

  private ItemPadCanvasComponentCategoryBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadCanvasComponentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPadCanvasComponentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pad_canvas_component_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPadCanvasComponentCategoryBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the child lookups that other bindings do, and
    // throws a NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv and rootView are the same object. A root of any other class throws ClassCastException
    // here, so getRoot and tv always return the same view.
    BLTextView tv = (BLTextView) rootView;

    return new ItemPadCanvasComponentCategoryBinding((BLTextView) rootView, tv);
  }
}
