/*
 * Wraps the fragment_nfc_add_device layout so callers reach five of its child views through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves each child in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. The instance only holds references,
 * and the views stay in the tree under the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentNfcAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusBar;

  /**
   * Holds the nested binding built from the common_title child rather than that view itself, so
   * the title's own views are reached through this object.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final ImageView ivRightTopTips;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAddDeviceStatus;

  private FragmentNfcAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusBar, @NonNull TitleCommonViewBinding commonTitle,
      @NonNull ImageView ivRightTopTips, @NonNull RecyclerView rv,
      @NonNull TextView tvAddDeviceStatus) {
    this.rootView = rootView;
    this.clStatusBar = clStatusBar;
    this.commonTitle = commonTitle;
    this.ivRightTopTips = ivRightTopTips;
    this.rv = rv;
    this.tvAddDeviceStatus = tvAddDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNfcAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes get no parent LayoutParams and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNfcAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching would make it return the parent;
    // adding the view by hand keeps root as the tree handed to bind. attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nfc_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNfcAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_status_bar;
      ConstraintLayout clStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (clStatusBar == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so any failure inside that bind
      // surfaces before iv_right_top_tips is checked.
      TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);

      id = R.id.iv_right_top_tips;
      ImageView ivRightTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopTips == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_add_device_status;
      TextView tvAddDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceStatus == null) {
        break missingId;
      }

      return new FragmentNfcAddDeviceBinding((ConstraintLayout) rootView, clStatusBar,
          binding_commonTitle, ivRightTopTips, rv, tvAddDeviceStatus);
    }
    // Reached only through a break, so id holds the first lookup that returned null. If only
    // tv_add_device_status is absent, the four earlier lookups pass and the message ends in
    // id/tv_add_device_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
