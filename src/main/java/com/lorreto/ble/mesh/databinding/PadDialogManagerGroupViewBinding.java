/*
 * Binds a dialog layout whose LinearLayout root holds seven views, including a RecyclerView and a
 * StateButton, to typed fields. Callers get an instance from either inflate overload or from bind
 * on an existing view. bind resolves every child before construction, so a half-filled holder can
 * never be returned. Only getRoot exposes the root; everything else is a public final field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

/**
 * Holds the views of pad_dialog_manager_group_view; every public field is non-null once bind returns.
 */
public final class PadDialogManagerGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final StateButton sbConfirm;

  /**
   * Only bind calls this, passing views it has already checked for null, in the same order as the
   * lookups.
   */
  private PadDialogManagerGroupViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvGroupName, @NonNull LinearLayout llSelect, @NonNull ImageView ivSelect, @NonNull RecyclerView rvDevices, @NonNull TextView tvEmpty, @NonNull StateButton sbConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvGroupName = tvGroupName;
    this.llSelect = llSelect;
    this.ivSelect = ivSelect;
    this.rvDevices = rvDevices;
    this.tvEmpty = tvEmpty;
    this.sbConfirm = sbConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, narrowed to LinearLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static PadDialogManagerGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogManagerGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.pad_dialog_manager_group_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogManagerGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first and breaks on a null result. The labelled block therefore
    // exits with id set to the first absent view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.ll_select;
      // The lookup's generic result takes the declared type. A view with this id but of another
      // class throws ClassCastException on assignment.
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.sb_confirm;
      // Typed to the project's own StateButton class, so the view under sb_confirm must be that
      // class or a subclass.
      StateButton sbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sbConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after every child
      // was found.
      return new PadDialogManagerGroupViewBinding((LinearLayout) rootView, ivBack, tvGroupName, llSelect, ivSelect, rvDevices, tvEmpty, sbConfirm);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example
    // package:id/rv_devices when rv_devices is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
