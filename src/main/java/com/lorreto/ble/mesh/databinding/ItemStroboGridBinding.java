/*
 * Wraps the item_strobo_grid layout, exposing its root RRelativeLayout plus one TextView and one
 * ImageView found by id. inflate builds the view tree and passes it to bind, which can also be
 * used on a tree inflated elsewhere. bind returns only when both children exist and otherwise
 * throws, naming the first absent id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemStroboGridBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView switchImg;

  private ItemStroboGridBinding(@NonNull RRelativeLayout rootView, @NonNull TextView name,
      @NonNull ImageView switchImg) {
    this.rootView = rootView;
    this.name = name;
    this.switchImg = switchImg;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStroboGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStroboGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent if one is given, but is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_strobo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStroboGridBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // name is checked before switch_img, so if both are absent the message reports name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_img;
      ImageView switchImg = ViewBindings.findChildViewById(rootView, id);
      if (switchImg == null) {
        break missingId;
      }

      return new ItemStroboGridBinding((RRelativeLayout) rootView, name, switchImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
