/*
 * Gives typed access to the loading_process_dialog layout: a LinearLayout root holding an
 * ImageView and a TextView. Either inflate overload inflates that layout and passes the root to
 * bind. bind looks up both children by id and returns a binding only when both are present.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class LoadingProcessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final TextView tvMsg;

  private LoadingProcessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRoute,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivRoute = ivRoute;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand below, so a null parent
    // is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.loading_process_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProcessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // iv_route is checked first, so if it is absent the exception names it even when tv_msg is
    // also absent. The root must be a LinearLayout, or the cast on return fails.
    missingId: {
      id = R.id.iv_route;
      ImageView ivRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LoadingProcessDialogBinding((LinearLayout) rootView, ivRoute, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
