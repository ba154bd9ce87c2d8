/*
 * Binds dialog_float_remote_help_view, an RLinearLayout root with two TextViews, float_ms and
 * float_net_speed. inflate builds the view tree and delegates to bind, which checks both ids in
 * order and casts the root. The returned object then gives typed access to the views without
 * further lookups.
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
import com.ruffian.library.widget.RLinearLayout;

public final class DialogFloatRemoteHelpViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView floatMs;

  @NonNull
  public final TextView floatNetSpeed;

  private DialogFloatRemoteHelpViewBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView floatMs, @NonNull TextView floatNetSpeed) {
    this.rootView = rootView;
    this.floatMs = floatMs;
    this.floatNetSpeed = floatNetSpeed;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatRemoteHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatRemoteHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_float_remote_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatRemoteHelpViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if float_ms exists but float_net_speed does not, the message built below
    // names float_net_speed.
    missingId: {
      id = R.id.float_ms;
      TextView floatMs = ViewBindings.findChildViewById(rootView, id);
      if (floatMs == null) {
        break missingId;
      }

      id = R.id.float_net_speed;
      TextView floatNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (floatNetSpeed == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFloatRemoteHelpViewBinding((RLinearLayout) rootView, floatMs, floatNetSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
