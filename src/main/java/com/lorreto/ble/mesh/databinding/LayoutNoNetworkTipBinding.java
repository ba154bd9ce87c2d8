/*
 * Gives typed access to the views of the layout_no_network_tip layout: an image, title and content
 * text, and a retry view of type BLTextView. The inflate overloads produce the view and call bind,
 * which finds the four children by id under the ConstraintLayout root. If any one is absent, bind
 * throws a NullPointerException carrying that id's resource name, so a returned binding always has
 * all four fields set.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLTextView;

public final class LayoutNoNetworkTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoWifi;

  @NonNull
  public final TextView tvNoWifiContent;

  @NonNull
  public final TextView tvNoWifiTitle;

  /**
   * Typed as BLTextView, so the view under tv_retry must be that class or bind fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final BLTextView tvRetry;

  private LayoutNoNetworkTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoWifi, @NonNull TextView tvNoWifiContent,
      @NonNull TextView tvNoWifiTitle, @NonNull BLTextView tvRetry) {
    this.rootView = rootView;
    this.ivNoWifi = ivNoWifi;
    this.tvNoWifiContent = tvNoWifiContent;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so attachment depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_no_network_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetworkTipBinding bind(@NonNull View rootView) {
    int id;
    // Each of the four lookups is guarded by a break; for example, a layout with everything except
    // tv_retry passes three checks and then throws naming tv_retry.
    missingId: {
      id = R.id.iv_no_wifi;
      ImageView ivNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_content;
      TextView tvNoWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiContent == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      BLTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LayoutNoNetworkTipBinding((ConstraintLayout) rootView, ivNoWifi, tvNoWifiContent,
          tvNoWifiTitle, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
