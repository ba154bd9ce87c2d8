/*
 * Wraps the firmware-update dialog layout, an RLinearLayout root holding 26 required children
 * arranged as two mirrored groups, one named for Bluetooth and one for MCU. Each group has a
 * container, a hidden-toggle row with its icon and text, an info panel, key, new-version,
 * create-date, download-times and install-size texts, and an RTextView update button; only the
 * Bluetooth group adds a title text. inflate hands the inflated root to bind, which resolves every
 * child in a fixed order and either constructs the binding or throws for the first id not found.
 * Callers then reach views through the public fields and getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds only view references; it adds no listeners and keeps no other state.
 */
public final class PadDialogUpdateFireworkBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The two hidden-toggle icons; ivClose between them is the dialog's close image.
   */
  @NonNull
  public final ImageView ivBlueHidden;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMcuHidden;

  /**
   * Four LinearLayouts: the hidden-toggle rows and info panels of each group.
   */
  @NonNull
  public final LinearLayout lyBlueHidden;

  @NonNull
  public final LinearLayout lyBlueInfoHidden;

  @NonNull
  public final LinearLayout lyMcuHidden;

  @NonNull
  public final LinearLayout lyMcuInfoHidden;

  /**
   * Both group containers are typed LinearLayoutCompat, not a RelativeLayout type, so code using
   * them must treat them as linear layouts.
   */
  @NonNull
  public final LinearLayoutCompat rlBluetooth;

  @NonNull
  public final LinearLayoutCompat rlMcu;

  @NonNull
  public final TextView tvBlueCreateDate;

  @NonNull
  public final TextView tvBlueDownloadTimes;

  @NonNull
  public final TextView tvBlueHidden;

  @NonNull
  public final TextView tvBlueInstallSize;

  @NonNull
  public final TextView tvBlueKey;

  @NonNull
  public final TextView tvBlueNewVersion;

  /**
   * Unlike the neighbouring TextViews, the update button is an RTextView, matching tvMcuUpdate in
   * the MCU group.
   */
  @NonNull
  public final RTextView tvBlueUpdate;

  /**
   * The Bluetooth group has both a title and a version text; the MCU group has only tvMcuVersion.
   */
  @NonNull
  public final TextView tvBluetoothTitle;

  @NonNull
  public final TextView tvBluetoothVersion;

  @NonNull
  public final TextView tvMcuCreateDate;

  @NonNull
  public final TextView tvMcuDownloadTimes;

  @NonNull
  public final TextView tvMcuHidden;

  @NonNull
  public final TextView tvMcuInstallSize;

  @NonNull
  public final TextView tvMcuKey;

  @NonNull
  public final TextView tvMcuNewVersion;

  @NonNull
  public final RTextView tvMcuUpdate;

  @NonNull
  public final TextView tvMcuVersion;

  /**
   * Takes the root plus 26 children by position; many share the TextView type, so swapping two
   * arguments here or in bind still compiles but binds the wrong views.
   */
  private PadDialogUpdateFireworkBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivBlueHidden, @NonNull ImageView ivClose, @NonNull ImageView ivMcuHidden,
      @NonNull LinearLayout lyBlueHidden, @NonNull LinearLayout lyBlueInfoHidden,
      @NonNull LinearLayout lyMcuHidden, @NonNull LinearLayout lyMcuInfoHidden,
      @NonNull LinearLayoutCompat rlBluetooth, @NonNull LinearLayoutCompat rlMcu,
      @NonNull TextView tvBlueCreateDate, @NonNull TextView tvBlueDownloadTimes,
      @NonNull TextView tvBlueHidden, @NonNull TextView tvBlueInstallSize,
      @NonNull TextView tvBlueKey, @NonNull TextView tvBlueNewVersion,
      @NonNull RTextView tvBlueUpdate, @NonNull TextView tvBluetoothTitle,
      @NonNull TextView tvBluetoothVersion, @NonNull TextView tvMcuCreateDate,
      @NonNull TextView tvMcuDownloadTimes, @NonNull TextView tvMcuHidden,
      @NonNull TextView tvMcuInstallSize, @NonNull TextView tvMcuKey,
      @NonNull TextView tvMcuNewVersion, @NonNull RTextView tvMcuUpdate,
      @NonNull TextView tvMcuVersion) {
    this.rootView = rootView;
    this.ivBlueHidden = ivBlueHidden;
    this.ivClose = ivClose;
    this.ivMcuHidden = ivMcuHidden;
    this.lyBlueHidden = lyBlueHidden;
    this.lyBlueInfoHidden = lyBlueInfoHidden;
    this.lyMcuHidden = lyMcuHidden;
    this.lyMcuInfoHidden = lyMcuInfoHidden;
    this.rlBluetooth = rlBluetooth;
    this.rlMcu = rlMcu;
    this.tvBlueCreateDate = tvBlueCreateDate;
    this.tvBlueDownloadTimes = tvBlueDownloadTimes;
    this.tvBlueHidden = tvBlueHidden;
    this.tvBlueInstallSize = tvBlueInstallSize;
    this.tvBlueKey = tvBlueKey;
    this.tvBlueNewVersion = tvBlueNewVersion;
    this.tvBlueUpdate = tvBlueUpdate;
    this.tvBluetoothTitle = tvBluetoothTitle;
    this.tvBluetoothVersion = tvBluetoothVersion;
    this.tvMcuCreateDate = tvMcuCreateDate;
    this.tvMcuDownloadTimes = tvMcuDownloadTimes;
    this.tvMcuHidden = tvMcuHidden;
    this.tvMcuInstallSize = tvMcuInstallSize;
    this.tvMcuKey = tvMcuKey;
    this.tvMcuNewVersion = tvMcuNewVersion;
    this.tvMcuUpdate = tvMcuUpdate;
    this.tvMcuVersion = tvMcuVersion;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // Returns the same RLinearLayout that bind cast, so it can be added to a dialog without a
    // further cast.
    return rootView;
  }

  @NonNull
  public static PadDialogUpdateFireworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogUpdateFireworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView below runs and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_dialog_update_firework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogUpdateFireworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The 26 lookups run in alphabetical id order, from iv_blue_hidden to tv_mcu_version; if
      // tv_blue_key and tv_mcu_key are both missing, only tv_blue_key is reported because it comes
      // first.
      id = R.id.iv_blue_hidden;
      ImageView ivBlueHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueHidden == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mcu_hidden;
      ImageView ivMcuHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivMcuHidden == null) {
        break missingId;
      }

      id = R.id.ly_blue_hidden;
      LinearLayout lyBlueHidden = ViewBindings.findChildViewById(rootView, id);
      if (lyBlueHidden == null) {
        break missingId;
      }

      id = R.id.ly_blue_info_hidden;
      LinearLayout lyBlueInfoHidden = ViewBindings.findChildViewById(rootView, id);
      if (lyBlueInfoHidden == null) {
        break missingId;
      }

      id = R.id.ly_mcu_hidden;
      LinearLayout lyMcuHidden = ViewBindings.findChildViewById(rootView, id);
      if (lyMcuHidden == null) {
        break missingId;
      }

      id = R.id.ly_mcu_info_hidden;
      LinearLayout lyMcuInfoHidden = ViewBindings.findChildViewById(rootView, id);
      if (lyMcuInfoHidden == null) {
        break missingId;
      }

      // rl_bluetooth and rl_mcu must resolve to LinearLayoutCompat, the type findChildViewById is
      // assigned to here.
      id = R.id.rl_bluetooth;
      LinearLayoutCompat rlBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.rl_mcu;
      LinearLayoutCompat rlMcu = ViewBindings.findChildViewById(rootView, id);
      if (rlMcu == null) {
        break missingId;
      }

      id = R.id.tv_blue_create_date;
      TextView tvBlueCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_blue_download_times;
      TextView tvBlueDownloadTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueDownloadTimes == null) {
        break missingId;
      }

      id = R.id.tv_blue_hidden;
      TextView tvBlueHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueHidden == null) {
        break missingId;
      }

      id = R.id.tv_blue_install_size;
      TextView tvBlueInstallSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueInstallSize == null) {
        break missingId;
      }

      id = R.id.tv_blue_key;
      TextView tvBlueKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueKey == null) {
        break missingId;
      }

      id = R.id.tv_blue_new_version;
      TextView tvBlueNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueNewVersion == null) {
        break missingId;
      }

      // Typed RTextView; the other text lookups in this block use plain TextView.
      id = R.id.tv_blue_update;
      RTextView tvBlueUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueUpdate == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_title;
      TextView tvBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_version;
      TextView tvBluetoothVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothVersion == null) {
        break missingId;
      }

      id = R.id.tv_mcu_create_date;
      TextView tvMcuCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_mcu_download_times;
      TextView tvMcuDownloadTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuDownloadTimes == null) {
        break missingId;
      }

      id = R.id.tv_mcu_hidden;
      TextView tvMcuHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuHidden == null) {
        break missingId;
      }

      id = R.id.tv_mcu_install_size;
      TextView tvMcuInstallSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuInstallSize == null) {
        break missingId;
      }

      id = R.id.tv_mcu_key;
      TextView tvMcuKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuKey == null) {
        break missingId;
      }

      id = R.id.tv_mcu_new_version;
      TextView tvMcuNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_mcu_update;
      RTextView tvMcuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuUpdate == null) {
        break missingId;
      }

      id = R.id.tv_mcu_version;
      TextView tvMcuVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuVersion == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order, which is the same alphabetical
      // order as the lookups; a new child must be added in matching places in the fields,
      // constructor, lookups and this call.
      return new PadDialogUpdateFireworkBinding((RLinearLayout) rootView, ivBlueHidden, ivClose,
          ivMcuHidden, lyBlueHidden, lyBlueInfoHidden, lyMcuHidden, lyMcuInfoHidden, rlBluetooth,
          rlMcu, tvBlueCreateDate, tvBlueDownloadTimes, tvBlueHidden, tvBlueInstallSize, tvBlueKey,
          tvBlueNewVersion, tvBlueUpdate, tvBluetoothTitle, tvBluetoothVersion, tvMcuCreateDate,
          tvMcuDownloadTimes, tvMcuHidden, tvMcuInstallSize, tvMcuKey, tvMcuNewVersion, tvMcuUpdate,
          tvMcuVersion);
    }
    // Only reached through a break, so id names the single view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
