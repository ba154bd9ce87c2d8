/*
 * Binds the activity_nfc_dmx_config layout, with a LinearLayoutCompat root, a StateButton, an
 * included title bar and a RecyclerView. bind checks the views in that order and builds the
 * included layout's own binding as it goes. It returns a binding holding all of them, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class ActivityNfcDmxConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnConfig;

  /**
   * A nested TitleCommonViewBinding over the included layout, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final TitleCommonViewBinding inlTitleBar;

  @NonNull
  public final RecyclerView rvData;

  private ActivityNfcDmxConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnConfig, @NonNull TitleCommonViewBinding inlTitleBar,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.inlTitleBar = inlTitleBar;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcDmxConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcDmxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_nfc_dmx_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcDmxConfigBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the throw after the block always reports the lookup that
    // failed.
    int id;
    missingId: {
      // btn_config is checked first. If both btn_config and rv_data are missing, the message names
      // only btn_config.
      id = R.id.btn_config;
      // The assignment casts to StateButton, so a different view class under this id throws
      // ClassCastException.
      StateButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.inl_title_bar;
      View inlTitleBar = ViewBindings.findChildViewById(rootView, id);
      // A null inl_title_bar falls past the return to the throw, with id still R.id.inl_title_bar.
      if (inlTitleBar != null) {
        // The nested bind runs before rv_data is checked, so any exception it raises comes first.
        TitleCommonViewBinding binding_inlTitleBar = TitleCommonViewBinding.bind(inlTitleBar);
        id = R.id.rv_data;
        RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
        if (rvData == null) {
          break missingId;
        }

        // Throws ClassCastException unless the layout root is a LinearLayoutCompat.
        return new ActivityNfcDmxConfigBinding((LinearLayoutCompat) rootView, btnConfig,
            binding_inlTitleBar, rvData);
      }
    }
    // Resolves the numeric id to a name such as package:id/rv_data for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
