/*
 * Wraps the project-operate dialog layout: an RLinearLayout root holding two RTextViews. inflate
 * expands the layout and passes the root to bind, which finds each child by id and either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PadDialogProjectOperateBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView tvDeleteOrResetDemo;

  @NonNull
  public final RTextView tvRename;

  private PadDialogProjectOperateBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView tvDeleteOrResetDemo, @NonNull RTextView tvRename) {
    this.rootView = rootView;
    this.tvDeleteOrResetDemo = tvDeleteOrResetDemo;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadDialogProjectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadDialogProjectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params without adding the
    // root; adding happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_dialog_project_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadDialogProjectOperateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_delete_or_reset_demo;
      RTextView tvDeleteOrResetDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOrResetDemo == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      RTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not an RLinearLayout.
      return new PadDialogProjectOperateBinding((RLinearLayout) rootView, tvDeleteOrResetDemo,
          tvRename);
    }
    // getResourceName gives the "package:type/entry" form, so a missing tv_rename yields a message
    // ending in "id/tv_rename".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
