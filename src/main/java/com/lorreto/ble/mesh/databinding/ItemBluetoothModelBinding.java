/*
 * Binds item_bluetooth_model, a LinearLayout holding one required TextView, itemTvBlueName. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds the TextView by ID or
 * throws a NullPointerException naming item_tv_blue_name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemBluetoothModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvBlueName;

  private ItemBluetoothModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvBlueName) {
    this.rootView = rootView;
    this.itemTvBlueName = itemTvBlueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes produce no LayoutParams until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the parent for LayoutParams only; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bluetooth_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets a failed lookup skip the constructor and fall through to the error
      // path below.
      id = R.id.item_tv_blue_name;
      TextView itemTvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvBlueName == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ItemBluetoothModelBinding((LinearLayout) rootView, itemTvBlueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
