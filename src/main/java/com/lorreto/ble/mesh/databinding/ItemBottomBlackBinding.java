/*
 * Wraps the item_bottom_black layout, giving typed access to its two child containers under a
 * LinearLayout root. The inflate methods load the layout and hand its root to bind, which finds
 * both children by ID and throws with the resource name of the first one missing.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;

public final class ItemBottomBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LorretoLinearLayout lyDeviceList;

  @NonNull
  public final LinearLayout lySceneControl;

  private ItemBottomBlackBinding(@NonNull LinearLayout rootView,
      @NonNull LorretoLinearLayout lyDeviceList, @NonNull LinearLayout lySceneControl) {
    this.rootView = rootView;
    this.lyDeviceList = lyDeviceList;
    this.lySceneControl = lySceneControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_bottom_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBlackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // ly_device_list is checked before ly_scene_control, so when both are absent the exception
    // names ly_device_list.
    missingId: {
      id = R.id.ly_device_list;
      LorretoLinearLayout lyDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceList == null) {
        break missingId;
      }

      id = R.id.ly_scene_control;
      LinearLayout lySceneControl = ViewBindings.findChildViewById(rootView, id);
      if (lySceneControl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after both lookups have succeeded.
      return new ItemBottomBlackBinding((LinearLayout) rootView, lyDeviceList, lySceneControl);
    }
    // The numeric ID left by the break is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
