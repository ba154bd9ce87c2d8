/*
 * Binds a row layout with a FrameLayout root to nine public view fields, so callers can reach each
 * child without lookups of their own. The inflate overloads build the tree and pass it to bind,
 * which finds the children by ID in declaration order and throws, naming the first one that is
 * absent. flRootView is not looked up but cast from the root, so it and getRoot() return the same
 * object. The private constructor sets every field once, so a binding always reflects the tree it
 * was built from.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.AdjustTextView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemGroupInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView blGroupDeviceNum;

  @NonNull
  public final FrameLayout flGroupIcon;

  /**
   * This is the same object as rootView; see the cast in bind.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivGroupFold;

  /**
   * It is typed as a LinearLayout regardless of its iv prefix, so callers must treat it as a
   * container.
   */
  @NonNull
  public final LinearLayout ivGroupSet;

  @NonNull
  public final BLImageView ivLightsOn;

  @NonNull
  public final RLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLightsOn;

  @NonNull
  public final AdjustTextView tvGroupName;

  private PadItemGroupInfoBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView blGroupDeviceNum, @NonNull FrameLayout flGroupIcon,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivGroupFold,
      @NonNull LinearLayout ivGroupSet, @NonNull BLImageView ivLightsOn,
      @NonNull RLinearLayout lyFunction, @NonNull LinearLayout lyLightsOn,
      @NonNull AdjustTextView tvGroupName) {
    this.rootView = rootView;
    this.blGroupDeviceNum = blGroupDeviceNum;
    this.flGroupIcon = flGroupIcon;
    this.flRootView = flRootView;
    this.ivGroupFold = ivGroupFold;
    this.ivGroupSet = ivGroupSet;
    this.ivLightsOn = ivLightsOn;
    this.lyFunction = lyFunction;
    this.lyLightsOn = lyLightsOn;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params. The addView below is the only place where attaching happens.
    View root = inflater.inflate(R.layout.pad_item_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemGroupInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bl_group_device_num;
      BLTextView blGroupDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (blGroupDeviceNum == null) {
        break missingId;
      }

      id = R.id.fl_group_icon;
      FrameLayout flGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (flGroupIcon == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type fails only after
      // bl_group_device_num and fl_group_icon have been found.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.iv_group_fold;
      ImageView ivGroupFold = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupFold == null) {
        break missingId;
      }

      id = R.id.iv_group_set;
      LinearLayout ivGroupSet = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSet == null) {
        break missingId;
      }

      id = R.id.iv_lights_on;
      BLImageView ivLightsOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLightsOn == null) {
        break missingId;
      }

      id = R.id.ly_function;
      RLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_lights_on;
      LinearLayout lyLightsOn = ViewBindings.findChildViewById(rootView, id);
      if (lyLightsOn == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      // This is the last lookup; reaching the constructor means all eight ID lookups succeeded.
      AdjustTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new PadItemGroupInfoBinding((FrameLayout) rootView, blGroupDeviceNum, flGroupIcon,
          flRootView, ivGroupFold, ivGroupSet, ivLightsOn, lyFunction, lyLightsOn, tvGroupName);
    }
    // id still holds the last ID tried. For example, if ly_function is absent, the first five
    // lookups succeeded and the message names ly_function.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
