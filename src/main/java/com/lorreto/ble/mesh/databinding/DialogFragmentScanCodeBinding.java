/*
 * Binds dialog_fragment_scan_code: a ConstraintLayout root holding a CameraXScanView, an included
 * title, a bottom LinearLayout and two TextViews, scan_light and select_pic. bind checks the five
 * ids in order and fails on the first absent one. The included title is not stored as a raw view.
 * It is wrapped by TitleCommonViewBinding.bind, so callers reach its children through commonTitle.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.qrcode.view.CameraXScanView;

public final class DialogFragmentScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraXScanView cameraScannerView;

  /**
   * Nested binding over the view found at common_title, built during bind before the remaining
   * lookups.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final LinearLayout llBottomFun;

  @NonNull
  public final TextView scanLight;

  @NonNull
  public final TextView selectPic;

  private DialogFragmentScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraXScanView cameraScannerView, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull LinearLayout llBottomFun, @NonNull TextView scanLight, @NonNull TextView selectPic) {
    this.rootView = rootView;
    this.cameraScannerView = cameraScannerView;
    this.commonTitle = commonTitle;
    this.llBottomFun = llBottomFun;
    this.scanLight = scanLight;
    this.selectPic = selectPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentScanCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_scanner_view;
      CameraXScanView cameraScannerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScannerView == null) {
        break missingId;
      }

      id = R.id.common_title;
      // The include is fetched as a plain View because only its presence is checked at this level.
      // Its children are resolved by TitleCommonViewBinding.bind on the next step.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // This runs before ll_bottom_fun is looked up. The title binding is therefore created even
      // when a later lookup fails and bind throws, and is then dropped.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.ll_bottom_fun;
      LinearLayout llBottomFun = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFun == null) {
        break missingId;
      }

      id = R.id.scan_light;
      TextView scanLight = ViewBindings.findChildViewById(rootView, id);
      if (scanLight == null) {
        break missingId;
      }

      id = R.id.select_pic;
      TextView selectPic = ViewBindings.findChildViewById(rootView, id);
      if (selectPic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new DialogFragmentScanCodeBinding((ConstraintLayout) rootView, cameraScannerView,
          binding_commonTitle, llBottomFun, scanLight, selectPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
