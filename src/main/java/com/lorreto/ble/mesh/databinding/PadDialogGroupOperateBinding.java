/*
 * Gives typed access to a dialog layout with a LinearLayout root and three TextViews. Both inflate
 * overloads end in bind, which looks up each child once by id in a fixed order. It then builds the
 * holder, or throws an exception naming the first id it could not find.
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

/**
 * Holds the views of pad_dialog_group_operate; every public field is non-null once bind returns.
 */
public final class PadDialogGroupOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvDeleteGroup;

  @NonNull
  public final TextView tvEditGroup;

  /**
   * Private, so an instance exists only after bind has found all three TextViews.
   */
  private PadDialogGroupOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRename, @NonNull TextView tvDeleteGroup, @NonNull TextView tvEditGroup) {
    this.rootView = rootView;
    this.tvRename = tvRename;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvEditGroup = tvEditGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogGroupOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogGroupOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. bind
    // then receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.pad_dialog_group_operate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogGroupOperateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so any break leaves it holding the id that was not
    // found.
    missingId: {
      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_delete_group;
      TextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tv_edit_group;
      TextView tvEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new PadDialogGroupOperateBinding((LinearLayout) rootView, tvRename, tvDeleteGroup, tvEditGroup);
    }
    // Example: if tv_rename and tv_delete_group are found but tv_edit_group is not, the message
    // ends with a name of the form package:id/tv_edit_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
