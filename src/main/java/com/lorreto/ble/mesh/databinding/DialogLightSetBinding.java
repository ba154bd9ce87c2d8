/*
 * Binds the views of the dialog_light_set layout to typed final fields so callers can reach them
 * without findViewById. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up thirteen required descendants by id in a fixed order and builds an instance only when
 * all are found; otherwise it throws naming the first missing id. The root is exposed as an
 * RLinearLayout through getRoot.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogLightSetBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its concrete type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final TextView tvAccessorySupportMode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvControlMode;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvFan;

  /**
   * Declared as a plain View rather than a TextView, so bind accepts a view of any type that
   * carries the tv_fan_view id.
   */
  @NonNull
  public final View tvFanView;

  @NonNull
  public final TextView tvFindLight;

  @NonNull
  public final TextView tvFirmwareUpdate;

  @NonNull
  public final TextView tvFreqModify;

  @NonNull
  public final TextView tvModifyName;

  @NonNull
  public final TextView tvSmoothness;

  @NonNull
  public final TextView tvTop;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private DialogLightSetBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyTop,
      @NonNull TextView tvAccessorySupportMode, @NonNull TextView tvCancel,
      @NonNull TextView tvControlMode, @NonNull TextView tvDisconnect, @NonNull TextView tvFan,
      @NonNull View tvFanView, @NonNull TextView tvFindLight, @NonNull TextView tvFirmwareUpdate,
      @NonNull TextView tvFreqModify, @NonNull TextView tvModifyName,
      @NonNull TextView tvSmoothness, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.tvAccessorySupportMode = tvAccessorySupportMode;
    this.tvCancel = tvCancel;
    this.tvControlMode = tvControlMode;
    this.tvDisconnect = tvDisconnect;
    this.tvFan = tvFan;
    this.tvFanView = tvFanView;
    this.tvFindLight = tvFindLight;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvFreqModify = tvFreqModify;
    this.tvModifyName = tvModifyName;
    this.tvSmoothness = tvSmoothness;
    this.tvTop = tvTop;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RLinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. Passing parent still lets it build matching layout params, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.dialog_light_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLightSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order. For example, if ly_top and tv_accessory_Support_mode are found
    // but tv_cancel is not, id holds R.id.tv_cancel at the break, the error names that view, and
    // the later views are never searched.
    missingId: {
      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.tv_accessory_Support_mode;
      TextView tvAccessorySupportMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessorySupportMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_control_mode;
      TextView tvControlMode = ViewBindings.findChildViewById(rootView, id);
      if (tvControlMode == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      TextView tvFan = ViewBindings.findChildViewById(rootView, id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_fan_view;
      View tvFanView = ViewBindings.findChildViewById(rootView, id);
      if (tvFanView == null) {
        break missingId;
      }

      id = R.id.tv_find_light;
      TextView tvFindLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFindLight == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update;
      TextView tvFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_freq_modify;
      TextView tvFreqModify = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqModify == null) {
        break missingId;
      }

      id = R.id.tv_modify_name;
      TextView tvModifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyName == null) {
        break missingId;
      }

      id = R.id.tv_smoothness;
      TextView tvSmoothness = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothness == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an RLinearLayout. It runs
      // only after all thirteen lookups succeed.
      return new DialogLightSetBinding((RLinearLayout) rootView, lyTop, tvAccessorySupportMode,
          tvCancel, tvControlMode, tvDisconnect, tvFan, tvFanView, tvFindLight, tvFirmwareUpdate,
          tvFreqModify, tvModifyName, tvSmoothness, tvTop);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound instance is ever returned; a missing view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
