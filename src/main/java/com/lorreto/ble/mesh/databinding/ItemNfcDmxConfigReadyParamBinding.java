/*
 * Binds a config parameter row laid out as a FrameLayout root with a title text and a value text.
 * Both inflate overloads build the tree and hand it to bind, which finds tv_config_title and then
 * tv_config_value. It returns a binding with both fields non-null or throws for the first one
 * missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemNfcDmxConfigReadyParamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConfigTitle;

  @NonNull
  public final TextView tvConfigValue;

  private ItemNfcDmxConfigReadyParamBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvConfigTitle, @NonNull TextView tvConfigValue) {
    this.rootView = rootView;
    this.tvConfigTitle = tvConfigTitle;
    this.tvConfigValue = tvConfigValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcDmxConfigReadyParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcDmxConfigReadyParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params. The flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_nfc_dmx_config_ready_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcDmxConfigReadyParamBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_config_title breaks out before tv_config_value is searched, so the exception
    // names the title view.
    missingId: {
      id = R.id.tv_config_title;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_config_value;
      TextView tvConfigValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigValue == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for a root of any other type.
      return new ItemNfcDmxConfigReadyParamBinding((FrameLayout) rootView, tvConfigTitle,
          tvConfigValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
