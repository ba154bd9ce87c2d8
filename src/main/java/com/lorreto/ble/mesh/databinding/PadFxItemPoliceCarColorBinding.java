/*
 * Binds the pad_fx_item_police_car_color layout, whose root is an RLinearLayout holding an
 * ImageView. bind looks up only the image by ID. The root itself serves as lyColor, so getRoot()
 * and lyColor return the same object.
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

public final class PadFxItemPoliceCarColorBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final RLinearLayout lyColor;

  private PadFxItemPoliceCarColorBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivColor, @NonNull RLinearLayout lyColor) {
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
  public static PadFxItemPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFxItemPoliceCarColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_fx_item_police_car_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadFxItemPoliceCarColorBinding bind(@NonNull View rootView) {
    // With a single required child, one if-throw takes the place of a labeled block. A missing
    // iv_color raises a NullPointerException carrying its resource name.
    int id = R.id.iv_color;
    ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
    if (ivColor == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup here: this field is the layout's root, and the cast throws ClassCastException if
    // that root is not an RLinearLayout.
    RLinearLayout lyColor = (RLinearLayout) rootView;

    return new PadFxItemPoliceCarColorBinding((RLinearLayout) rootView, ivColor, lyColor);
  }
}
