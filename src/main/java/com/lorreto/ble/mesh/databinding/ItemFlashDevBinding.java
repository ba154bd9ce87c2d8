/*
 * Binds the item_flash_dev layout, whose root is an RRelativeLayout holding two ImageViews and two
 * TextViews. The inflate overloads inflate the layout and pass the root to bind. bind finds the
 * four children by ID and throws a NullPointerException naming the first one missing.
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

public final class ItemFlashDevBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final ImageView ivBlueConnected;

  @NonNull
  public final ImageView ivBlueConnectedSet;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than searching for
   * it.
   */
  @NonNull
  public final RRelativeLayout rlBluetoothDev;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvLinkStatus;

  private ItemFlashDevBinding(@NonNull RRelativeLayout rootView,
      @NonNull ImageView ivBlueConnected, @NonNull ImageView ivBlueConnectedSet,
      @NonNull RRelativeLayout rlBluetoothDev, @NonNull TextView tvBluetoothName,
      @NonNull TextView tvLinkStatus) {
    this.rootView = rootView;
    this.ivBlueConnected = ivBlueConnected;
    this.ivBlueConnectedSet = ivBlueConnectedSet;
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
  public static ItemFlashDevBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flash_dev, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashDevBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_blue_connected;
      ImageView ivBlueConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueConnected == null) {
        break missingId;
      }

      id = R.id.iv_blue_connected_set;
      ImageView ivBlueConnectedSet = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueConnectedSet == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is the rlBluetoothDev view. id is not
      // updated, and a wrong root type fails with ClassCastException instead of the missing-view
      // message.
      RRelativeLayout rlBluetoothDev = (RRelativeLayout) rootView;

      // Lookup order sets the reported ID. If both text views are missing, only tv_bluetooth_name
      // is named, because the block is left at its check.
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

      return new ItemFlashDevBinding((RRelativeLayout) rootView, ivBlueConnected, ivBlueConnectedSet,
          rlBluetoothDev, tvBluetoothName, tvLinkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
