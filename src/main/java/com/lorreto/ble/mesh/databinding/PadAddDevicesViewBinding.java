/*
 * Binds pad_add_devices_view, whose ConstraintLayout root doubles as the clAddDevices container.
 * bind casts the root first, then looks up two ImageViews, a RecyclerView and a StateButton by ID,
 * in that order. The first absent ID is reported through a NullPointerException, and only a
 * complete set builds the holder. inflate creates the tree and delegates to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: pad_add_devices_view.xml。
 */
public final class PadAddDevicesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both constructor arguments are the cast root.
   */
  @NonNull
  public final ConstraintLayout clAddDevices;

  @NonNull
  public final ImageView ivAddBack;

  @NonNull
  public final ImageView ivQueMark;

  @NonNull
  public final RecyclerView rvAddDevices;

  /**
   * Typed as the app's own StateButton; bind assigns the sb_confirm lookup to it, so that view
   * must be of this type.
   */
  @NonNull
  public final StateButton sbConfirm;

  private PadAddDevicesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddDevices, @NonNull ImageView ivAddBack,
      @NonNull ImageView ivQueMark, @NonNull RecyclerView rvAddDevices,
      @NonNull StateButton sbConfirm) {
    this.rootView = rootView;
    this.clAddDevices = clAddDevices;
    this.ivAddBack = ivAddBack;
    this.ivQueMark = ivQueMark;
    this.rvAddDevices = rvAddDevices;
    this.sbConfirm = sbConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例，不附加到父级。
     */
  @NonNull
  public static PadAddDevicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例。
     *
     * @param parent         膨胀时使用的父视图，可为null
     * @param attachToParent 是否将膨胀出的视图添加到parent
     */
  @NonNull
  public static PadAddDevicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves for layout parameters only; the view is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_add_devices_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadAddDevicesViewBinding bind(@NonNull View rootView) {
    // 根视图本身就是 cl_add_devices
    ConstraintLayout clAddDevices = (ConstraintLayout) rootView;

    // The cast just above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before any ID is checked, not with the missing-ID error.
    int id;
    missingId: {
      id = R.id.iv_add_back;
      ImageView ivAddBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBack == null) {
        break missingId;
      }

      id = R.id.iv_que_mark;
      ImageView ivQueMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQueMark == null) {
        break missingId;
      }

      // Found like any other child; no adapter or layout manager is set on it here.
      id = R.id.rv_add_devices;
      RecyclerView rvAddDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvAddDevices == null) {
        break missingId;
      }

      id = R.id.sb_confirm;
      StateButton sbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbConfirm == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both rootView and clAddDevices.
      return new PadAddDevicesViewBinding(clAddDevices, clAddDevices,
          ivAddBack, ivQueMark, rvAddDevices, sbConfirm);
    }
    // Resolves the failed ID, for example R.id.sb_confirm, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
