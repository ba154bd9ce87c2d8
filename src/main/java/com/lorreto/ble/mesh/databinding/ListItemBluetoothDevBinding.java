/*
 * Binds the list_item_bluetooth_dev layout: the root RRelativeLayout and two TextViews below it.
 * The inflate overloads create the tree and delegate to bind. bind fills every field or throws, so
 * callers can use all fields without null checks.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ListItemBluetoothDevBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child
   * with this id.
   */
  @NonNull
  public final RRelativeLayout rlBluetoothDev;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvLinkStatus;

  private ListItemBluetoothDevBinding(@NonNull RRelativeLayout rootView,
      @NonNull RRelativeLayout rlBluetoothDev, @NonNull TextView tvBluetoothName,
      @NonNull TextView tvLinkStatus) {
    this.rootView = rootView;
    this.rlBluetoothDev = rlBluetoothDev;
    this.tvBluetoothName = tvBluetoothName;
    this.tvLinkStatus = tvLinkStatus;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBluetoothDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBluetoothDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; the root
    // is attached before bind checks its children.
    View root = inflater.inflate(R.layout.list_item_bluetooth_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBluetoothDevBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The cast happens before any id is assigned, and the block can only be left by a break
      // after id is set, so id always holds a value when the throw is reached. A root that is not
      // an RRelativeLayout throws ClassCastException here instead.
      RRelativeLayout rlBluetoothDev = (RRelativeLayout) rootView;

      id = R.id.tv_bluetooth_name;
      TextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      id = R.id.tv_link_status;
      TextView tvLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkStatus == null) {
        break missingId;
      }

      return new ListItemBluetoothDevBinding((RRelativeLayout) rootView, rlBluetoothDev,
          tvBluetoothName, tvLinkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
