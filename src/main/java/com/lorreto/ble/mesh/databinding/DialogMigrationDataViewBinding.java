/*
 * Binds a small dialog layout made of an RLinearLayout root, a SeekBar and a tip TextView. inflate
 * delegates to bind, which looks up the seek bar first and the tip second. If either is missing,
 * bind throws a NullPointerException naming the first id it could not find.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogMigrationDataViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvTip;

  private DialogMigrationDataViewBinding(@NonNull RLinearLayout rootView, @NonNull SeekBar seekbar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMigrationDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMigrationDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is added by hand below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_migration_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMigrationDataViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the seek bar is missing, the break happens before id changes, so the error names
      // seekbar even when tv_tip is missing too.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both views are non-null at this point. The root must be an RLinearLayout, or the cast
      // fails.
      return new DialogMigrationDataViewBinding((RLinearLayout) rootView, seekbar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
