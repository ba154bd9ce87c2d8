/*
 * Binds the views of the item_light_info_device layout under a FrameLayout root. inflate creates
 * the view tree and passes its root to bind. bind first casts the root, which also serves as the
 * flRootView field, and then looks up fourteen descendants by id in a fixed order. The first
 * missing one ends the lookups with a NullPointerException that names it. When all are found,
 * every view goes into a final field, so a returned binding holds no nulls and exposes the root
 * twice, as getRoot and as flRootView.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.BatteryCanvasView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemLightInfoDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object as flRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so it is never searched for by id.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivAcPower;

  @NonNull
  public final ImageView ivFresnel;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final RFrameLayout ivLightSet;

  @NonNull
  public final ImageView ivLightStand;

  @NonNull
  public final ImageView ivLighton;

  /**
   * Typed as BatteryCanvasView, so callers reach it directly without a cast.
   */
  @NonNull
  public final BatteryCanvasView ivPower;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final RLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLighton;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final View vStartPad;

  @NonNull
  public final View viewHide;

  /**
   * The constructor is private; bind calls it only after all fourteen child lookups have
   * succeeded.
   */
  private ItemLightInfoDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivAcPower, @NonNull ImageView ivFresnel,
      @NonNull RImageView ivImage, @NonNull RFrameLayout ivLightSet,
      @NonNull ImageView ivLightStand, @NonNull ImageView ivLighton,
      @NonNull BatteryCanvasView ivPower, @NonNull LinearLayout llPower,
      @NonNull RLinearLayout lyFunction, @NonNull LinearLayout lyLighton,
      @NonNull TextView tvLightName, @NonNull TextView tvPowerValue, @NonNull View vStartPad,
      @NonNull View viewHide) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivAcPower = ivAcPower;
    this.ivFresnel = ivFresnel;
    this.ivImage = ivImage;
    this.ivLightSet = ivLightSet;
    this.ivLightStand = ivLightStand;
    this.ivLighton = ivLighton;
    this.ivPower = ivPower;
    this.llPower = llPower;
    this.lyFunction = lyFunction;
    this.lyLighton = lyLighton;
    this.tvLightName = tvLightName;
    this.tvPowerValue = tvPowerValue;
    this.vStartPad = vStartPad;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters and is not attached.
   */
  @NonNull
  public static ItemLightInfoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ItemLightInfoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root itself, which bind casts,
    // while parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_light_info_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightInfoDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout flRootView = (FrameLayout) rootView;
    // This cast runs before any lookup. A root that is not a FrameLayout therefore throws
    // ClassCastException before any missing-view check can report an error.
    int id;
    // id is set before each search, so a break leaves it on the first absent view in this order.
    // If both iv_power and view_hide are missing, the error names iv_power, because it is checked
    // earlier.
    missingId: {
      id = R.id.iv_ac_power;
      ImageView ivAcPower = ViewBindings.findChildViewById(rootView, id);
      if (ivAcPower == null) {
        break missingId;
      }

      id = R.id.iv_fresnel;
      ImageView ivFresnel = ViewBindings.findChildViewById(rootView, id);
      if (ivFresnel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_light_set;
      RFrameLayout ivLightSet = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSet == null) {
        break missingId;
      }

      id = R.id.iv_light_stand;
      ImageView ivLightStand = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStand == null) {
        break missingId;
      }

      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.iv_power;
      BatteryCanvasView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.ly_function;
      RLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_lighton;
      LinearLayout lyLighton = ViewBindings.findChildViewById(rootView, id);
      if (lyLighton == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.v_start_pad;
      View vStartPad = ViewBindings.findChildViewById(rootView, id);
      if (vStartPad == null) {
        break missingId;
      }

      id = R.id.view_hide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // The second cast repeats the first one on the same object, so rootView and flRootView end
      // up referring to one FrameLayout.
      return new ItemLightInfoDeviceBinding((FrameLayout) rootView, flRootView, ivAcPower, ivFresnel,
          ivImage, ivLightSet, ivLightStand, ivLighton, ivPower, llPower, lyFunction, lyLighton,
          tvLightName, tvPowerValue, vStartPad, viewHide);
    }
    // getResourceName supplies the full name of the missing id, for example one ending in
    // id/v_start_pad, which is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
