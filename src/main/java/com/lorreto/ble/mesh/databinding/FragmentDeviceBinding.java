/*
 * Gives typed access to the views of the fragment_device layout. Either inflate builds the view
 * tree and hands its root to bind, or a caller passes an existing tree to bind directly. bind
 * resolves all thirteen required child views by id in a fixed order and only then calls the
 * private constructor, so any binding it returns has every field set. The fields are final and
 * filled once, so a binding stays tied to the one tree it was built from; inflating again yields a
 * separate binding with separate views.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceNum;

  @NonNull
  public final ImageView ivBlueConnected;

  @NonNull
  public final ImageView ivBlueConnectedSet;

  @NonNull
  public final ImageView ivFlashSetting;

  @NonNull
  public final ImageView ivSearchCircle;

  @NonNull
  public final ListView lvBluetooth;

  @NonNull
  public final LinearLayout lyDeviceNum;

  @NonNull
  public final RRelativeLayout rlConnectedDev;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RTextView rvSearchDevice;

  @NonNull
  public final TextView tvConnectedName;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvLinkStatus;

  /**
   * Private, so bind is the only caller and the only place where the views are checked; the
   * constructor just stores what it is given.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceNum,
      @NonNull ImageView ivBlueConnected, @NonNull ImageView ivBlueConnectedSet,
      @NonNull ImageView ivFlashSetting, @NonNull ImageView ivSearchCircle,
      @NonNull ListView lvBluetooth, @NonNull LinearLayout lyDeviceNum,
      @NonNull RRelativeLayout rlConnectedDev, @NonNull RelativeLayout rlHead,
      @NonNull RTextView rvSearchDevice, @NonNull TextView tvConnectedName,
      @NonNull TextView tvHeadTitle, @NonNull TextView tvLinkStatus) {
    this.rootView = rootView;
    this.deviceNum = deviceNum;
    this.ivBlueConnected = ivBlueConnected;
    this.ivBlueConnectedSet = ivBlueConnectedSet;
    this.ivFlashSetting = ivFlashSetting;
    this.ivSearchCircle = ivSearchCircle;
    this.lvBluetooth = lvBluetooth;
    this.lyDeviceNum = lyDeviceNum;
    this.rlConnectedDev = rlConnectedDev;
    this.rlHead = rlHead;
    this.rvSearchDevice = rvSearchDevice;
    this.tvConnectedName = tvConnectedName;
    this.tvHeadTitle = tvHeadTitle;
    this.tvLinkStatus = tvLinkStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater creates no LayoutParams for the root, and nothing is attached, so
   * placing the view is left to the caller.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies
    // LayoutParams here and the add is done below; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only after every lookup succeeds; e.g. if device_num is found but
   * iv_blue_connected is not, the block is left with id still holding R.id.iv_blue_connected, and
   * that view is named in the exception.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_num;
      TextView deviceNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceNum == null) {
        break missingId;
      }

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

      id = R.id.iv_flash_setting;
      ImageView ivFlashSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSetting == null) {
        break missingId;
      }

      id = R.id.iv_search_circle;
      ImageView ivSearchCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCircle == null) {
        break missingId;
      }

      id = R.id.lv_bluetooth;
      ListView lvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lvBluetooth == null) {
        break missingId;
      }

      id = R.id.ly_device_num;
      LinearLayout lyDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceNum == null) {
        break missingId;
      }

      id = R.id.rl_connected_dev;
      RRelativeLayout rlConnectedDev = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectedDev == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_search_device;
      RTextView rvSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchDevice == null) {
        break missingId;
      }

      id = R.id.tv_connected_name;
      TextView tvConnectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedName == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_status;
      TextView tvLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; a layout whose root is not a
      // ConstraintLayout fails at this cast with ClassCastException instead.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, deviceNum, ivBlueConnected,
          ivBlueConnectedSet, ivFlashSetting, ivSearchCircle, lvBluetooth, lyDeviceNum,
          rlConnectedDev, rlHead, rvSearchDevice, tvConnectedName, tvHeadTitle, tvLinkStatus);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; if
    // several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
