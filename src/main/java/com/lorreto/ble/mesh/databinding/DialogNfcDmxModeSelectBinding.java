/*
 * Gives typed access to the dialog_nfc_dmx_mode_select layout: its root, the rvData list and the
 * tvAdd view. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by id and either builds the binding or throws, so any binding that exists has every
 * field set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogNfcDmxModeSelectBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so the only way to get an instance is through bind, after both lookups have
   * succeeded.
   */
  private DialogNfcDmxModeSelectBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvData, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcDmxModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcDmxModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_nfc_dmx_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcDmxModeSelectBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new DialogNfcDmxModeSelectBinding((RLinearLayout) rootView, rvData, tvAdd);
    }
    // Only a break reaches this line, so id still holds the first id whose lookup returned null;
    // rv_data is checked before tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
