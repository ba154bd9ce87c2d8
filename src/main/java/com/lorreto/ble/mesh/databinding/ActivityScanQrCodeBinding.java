/*
 * Binds the scan screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_scan_qr_code and passes its root to bind. bind looks up each required child by
 * id and hands them all to the private constructor. The root must be a ConstraintLayout and every
 * listed child must exist; otherwise bind throws before any binding is built, so a returned
 * binding holds no null views.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.qrcode.view.CameraXScanView;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraXScanView cameraScannerView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final ImageView scanLight;

  @NonNull
  public final ImageView selectPic;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private ActivityScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraXScanView cameraScannerView, @NonNull ImageView ivActivityBack,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlHead, @NonNull ImageView scanLight,
      @NonNull ImageView selectPic, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.cameraScannerView = cameraScannerView;
    this.ivActivityBack = ivActivityBack;
    this.main = main;
    this.rlHead = rlHead;
    this.scanLight = scanLight;
    this.selectPic = selectPic;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // is done separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins, so if both scan_light and
      // select_pic are missing, only scan_light is reported.
      id = R.id.camera_scanner_view;
      CameraXScanView cameraScannerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScannerView == null) {
        break missingId;
      }

      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      // The root doubles as the main view; this cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.scan_light;
      ImageView scanLight = ViewBindings.findChildViewById(rootView, id);
      if (scanLight == null) {
        break missingId;
      }

      id = R.id.select_pic;
      ImageView selectPic = ViewBindings.findChildViewById(rootView, id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new ActivityScanQrCodeBinding((ConstraintLayout) rootView, cameraScannerView,
          ivActivityBack, main, rlHead, scanLight, selectPic, tvHeadTitle);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message names the
    // view; for example, it ends in id/rl_head when the header is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
