/*
 * Binds the firmware-update dialog layout, exposing its circular progress view and one text view
 * as typed fields. The inflate overloads feed the new tree to bind, which requires both views and
 * throws a NullPointerException naming the first missing id.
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
import com.lorreto.common.view.CircularProgressView;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogFirmwareUpdateViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final TextView tvShow;

  /**
   * Called only from bind once both lookups return views, so neither field can be null.
   */
  private DialogFirmwareUpdateViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull CircularProgressView circularProgress, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root is added only once, by addView when attachToParent is
    // true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_firmware_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUpdateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // If circular_progress is missing, tv_show is never looked up, so a layout lacking both
    // reports only circular_progress.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressView circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RConstraintLayout.
      return new DialogFirmwareUpdateViewBinding((RConstraintLayout) rootView, circularProgress,
          tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
