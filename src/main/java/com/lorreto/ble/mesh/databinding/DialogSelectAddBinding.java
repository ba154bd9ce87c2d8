/*
 * Binds the add-selection dialog layout, exposing five text views as typed fields under an
 * RLinearLayout root. inflate builds the tree and hands it to bind. bind finds each id in order
 * and either returns a binding with all five views set or throws, naming the first id that is
 * absent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogSelectAddBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Declared as RTextView, so the view under delete_device must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView deleteDevice;

  @NonNull
  public final RTextView tvAddDevice;

  /**
   * The fields mix TextView and RTextView. Each view's class is checked at its assignment in bind,
   * against the type declared there.
   */
  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RTextView tvNfcAdd;

  private DialogSelectAddBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView deleteDevice, @NonNull RTextView tvAddDevice,
      @NonNull TextView tvAddGroup, @NonNull TextView tvCancel, @NonNull RTextView tvNfcAdd) {
    this.rootView = rootView;
    this.deleteDevice = deleteDevice;
    this.tvAddDevice = tvAddDevice;
    this.tvAddGroup = tvAddGroup;
    this.tvCancel = tvCancel;
    this.tvNfcAdd = tvNfcAdd;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the method gets the layout root, not the parent; attaching,
    // if asked, follows.
    View root = inflater.inflate(R.layout.dialog_select_add, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If delete_device is missing, the method throws at once and later ids are never examined, so
    // only one missing id is reported per call.
    missingId: {
      id = R.id.delete_device;
      RTextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      RTextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_nfc_add;
      RTextView tvNfcAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcAdd == null) {
        break missingId;
      }

      return new DialogSelectAddBinding((RLinearLayout) rootView, deleteDevice, tvAddDevice,
          tvAddGroup, tvCancel, tvNfcAdd);
    }
    // id is assigned before each lookup, so at a break it names the view whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
