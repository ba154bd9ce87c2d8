/*
 * Binds the item_fx_police_car_color layout, whose root is an RFrameLayout, to typed references
 * for a colour image and the root itself. inflate creates the tree and calls bind. bind finds only
 * the image by ID and reuses the root as lyColor, so it throws only when iv_color is absent or the
 * root has another type.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemFxPoliceCarColorBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final RImageView ivColor;

  @NonNull
  public final RFrameLayout lyColor;

  private ItemFxPoliceCarColorBinding(@NonNull RFrameLayout rootView, @NonNull RImageView ivColor,
      @NonNull RFrameLayout lyColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFxPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFxPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fx_police_car_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFxPoliceCarColorBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so if this block exits without returning, id always holds
    // iv_color.
    missingId: {
      id = R.id.iv_color;
      RImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      // lyColor is the root itself rather than a child, so it is the same object getRoot returns.
      RFrameLayout lyColor = (RFrameLayout) rootView;

      return new ItemFxPoliceCarColorBinding((RFrameLayout) rootView, ivColor, lyColor);
    }
    // The exception message carries the full resource name of the absent view, such as
    // package:id/iv_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
