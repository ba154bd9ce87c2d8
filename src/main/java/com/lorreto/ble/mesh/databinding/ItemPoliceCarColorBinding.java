/*
 * Binds item_police_car_color, an RLinearLayout root that holds an image view with id iv_color.
 * Only the image needs a lookup. lyColor is the root itself, so getRoot and lyColor return the
 * same view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemPoliceCarColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final RLinearLayout lyColor;

  private ItemPoliceCarColorBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivColor,
      @NonNull RLinearLayout lyColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.lyColor = lyColor;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_police_car_color, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoliceCarColorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Unlike the other bind methods, this one sets id only on the failure path, because a single
    // lookup leaves no other id it could report.
    missingId: {
      ImageView ivColor = ViewBindings.findChildViewById(rootView, R.id.iv_color);
      if (ivColor == null) {
        id = R.id.iv_color;
        break missingId;
      }

      // No lookup is done here, because the root doubles as lyColor. The cast throws
      // ClassCastException if the layout root is not an RLinearLayout.
      RLinearLayout lyColor = (RLinearLayout) rootView;

      return new ItemPoliceCarColorBinding((RLinearLayout) rootView, ivColor, lyColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
