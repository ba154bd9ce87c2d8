/*
 * Binds the five id-bearing child views of the item_my_device layout, whose root is a
 * ConstraintLayout, to final typed fields. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves each child by id in field order and throws a NullPointerException naming
 * the first absent id, so an instance exists only when all five views were found.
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
import com.ruffian.library.widget.RLinearLayout;

public final class ItemMyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RLinearLayout lyShow;

  /**
   * Only the RecyclerView itself is bound here. Nothing in this class sets its adapter or layout
   * manager, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView rvLightDevice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceNum;

  private ItemMyDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShow,
      @NonNull RLinearLayout lyShow, @NonNull RecyclerView rvLightDevice, @NonNull TextView tvDate,
      @NonNull TextView tvDeviceNum) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.lyShow = lyShow;
    this.rvLightDevice = rvLightDevice;
    this.tvDate = tvDate;
    this.tvDeviceNum = tvDeviceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the layout's own ConstraintLayout
    // and bind can cast it. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labelled block acts as a forward jump: any break skips the return and lands on the
    // exception code after the block.
    missingId: {
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ly_show;
      RLinearLayout lyShow = ViewBindings.findChildViewById(rootView, id);
      if (lyShow == null) {
        break missingId;
      }

      id = R.id.rv_light_device;
      RecyclerView rvLightDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLightDevice == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ItemMyDeviceBinding((ConstraintLayout) rootView, ivShow, lyShow, rvLightDevice,
          tvDate, tvDeviceNum);
    }
    // getResourceName turns the numeric id into a readable name for the message. An id that is not
    // in the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
