/*
 * Binds the NFC device item: a GlowShadowImageView image, a BluetoothSymbolView, a
 * ControlStatusView and two text labels under an RConstraintLayout root. Inflation funnels into
 * bind, which looks up five children in a fixed order and builds the binding only when all are
 * present. The lyNodeInfo field is not looked up but taken from the root.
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
import com.lorreto.ble.mesh.view2.BluetoothSymbolView;
import com.lorreto.ble.mesh.view2.ControlStatusView;
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemNfcDeviceViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final GlowShadowImageView ivImage;

  @NonNull
  public final RConstraintLayout lyNodeInfo;

  @NonNull
  public final BluetoothSymbolView signalView;

  @NonNull
  public final ControlStatusView statusView;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvStatus;

  private ItemNfcDeviceViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull GlowShadowImageView ivImage, @NonNull RConstraintLayout lyNodeInfo,
      @NonNull BluetoothSymbolView signalView, @NonNull ControlStatusView statusView,
      @NonNull TextView tvLightName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lyNodeInfo = lyNodeInfo;
    this.signalView = signalView;
    this.statusView = statusView;
    this.tvLightName = tvLightName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // the addView below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_nfc_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the child currently being searched, so breaking out of this block reports the first
    // missing one. If signal_view is absent, status_view and the text views are never looked up.
    missingId: {
      id = R.id.iv_image;
      GlowShadowImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root layout itself is the node info container
      RConstraintLayout lyNodeInfo = (RConstraintLayout) rootView;

      // The root cast above runs once iv_image is found and before this lookup, so a root that is
      // not an RConstraintLayout throws ClassCastException even when later children are missing.
      id = R.id.signal_view;
      BluetoothSymbolView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.status_view;
      ControlStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView and lyNodeInfo are passed as the same object, so getRoot and lyNodeInfo return
      // one view.
      return new ItemNfcDeviceViewBinding((RConstraintLayout) rootView, ivImage, lyNodeInfo,
          signalView, statusView, tvLightName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
