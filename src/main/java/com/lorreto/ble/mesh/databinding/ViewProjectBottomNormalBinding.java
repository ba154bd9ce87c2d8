/*
 * Wraps the view_project_bottom_normal layout, a FrameLayout root with an image, a
 * LinearLayoutCompat and three RLinearLayout children, as typed fields so callers avoid repeated
 * id lookups. Both inflate overloads end in bind, which finds every child before the constructor
 * runs, so a built instance never has a null field. A missing child stops bind with a
 * NullPointerException that names that child's resource.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewProjectBottomNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLighton;

  @NonNull
  public final LinearLayoutCompat llNormal;

  @NonNull
  public final RLinearLayout lyAddDevice;

  @NonNull
  public final RLinearLayout lyHandOver;

  @NonNull
  public final RLinearLayout lyLightCheck;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ViewProjectBottomNormalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLighton, @NonNull LinearLayoutCompat llNormal,
      @NonNull RLinearLayout lyAddDevice, @NonNull RLinearLayout lyHandOver,
      @NonNull RLinearLayout lyLightCheck) {
    this.rootView = rootView;
    this.ivLighton = ivLighton;
    this.llNormal = llNormal;
    this.lyAddDevice = lyAddDevice;
    this.lyHandOver = lyHandOver;
    this.lyLightCheck = lyLightCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ViewProjectBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. It is added by hand only when asked, so bind always receives the root itself.
    View root = inflater.inflate(R.layout.view_project_bottom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectBottomNormalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order. With iv_lighton found but ll_normal absent, id still holds
    // R.id.ll_normal when the block is left, and no later child is searched.
    missingId: {
      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayoutCompat llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ly_add_device;
      RLinearLayout lyAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (lyAddDevice == null) {
        break missingId;
      }

      id = R.id.ly_hand_over;
      RLinearLayout lyHandOver = ViewBindings.findChildViewById(rootView, id);
      if (lyHandOver == null) {
        break missingId;
      }

      id = R.id.ly_light_check;
      RLinearLayout lyLightCheck = ViewBindings.findChildViewById(rootView, id);
      if (lyLightCheck == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ViewProjectBottomNormalBinding((FrameLayout) rootView, ivLighton, llNormal,
          lyAddDevice, lyHandOver, lyLightCheck);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
