/*
 * Binds the add-device dialog layout, whose ConstraintLayout root holds eight required children: a
 * FrameLayout, an ImageView, an RLinearLayout, an RTextView, three TextViews and a WaveView.
 * inflate creates the tree and bind resolves each child, so every public field refers to a view
 * inside the same inflated root. Callers reach the dialog's views through these fields and
 * getRoot.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.WaveView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/** Handles view binding operations for the pad_dialog_add_device.xml layout. */
public final class PadDialogAddDeviceBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, not LinearLayout as in the progress bindings, so bind casts the root
   * to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout flShow;

  @NonNull public final ImageView ivShow;

  @NonNull public final RLinearLayout lyShow;

  @NonNull public final RTextView tvClose;

  @NonNull public final TextView tvErrorTip;

  @NonNull public final TextView tvProgress;

  @NonNull public final TextView tvShow;

  /**
   * WaveView comes from this project's view package; bind requires the view under id waveView to
   * be of that class.
   */
  @NonNull public final WaveView waveView;

  /**
   * Takes the root plus eight children in bind's lookup order; it performs no validation.
   */
  private PadDialogAddDeviceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShow,
      @NonNull ImageView ivShow,
      @NonNull RLinearLayout lyShow,
      @NonNull RTextView tvClose,
      @NonNull TextView tvErrorTip,
      @NonNull TextView tvProgress,
      @NonNull TextView tvShow,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.flShow = flShow;
    this.ivShow = ivShow;
    this.lyShow = lyShow;
    this.tvClose = tvClose;
    this.tvErrorTip = tvErrorTip;
    this.tvProgress = tvProgress;
    this.tvShow = tvShow;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent and returns a new binding for it. */
  @NonNull
  public static PadDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout, optionally attaches it to the parent, and returns a new binding for it. */
  @NonNull
  public static PadDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater builds no layout params for the root, so its XML layout
    // attributes are not applied; addView runs only when attachToParent is true, and that case
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.pad_dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Walks the ids from fl_show through waveView in order, each lookup searching below rootView;
   * the first null result ends the block with id set to that child's id.
   */
  @NonNull
  public static PadDialogAddDeviceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.fl_show;
      FrameLayout flShow = ViewBindings.findChildViewById(rootView, id);
      if (flShow == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ly_show;
      RLinearLayout lyShow = ViewBindings.findChildViewById(rootView, id);
      if (lyShow == null) {
        break missingId;
      }

      id = R.id.tv_close;
      RTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // This id is camel-case, unlike the others, so if it is missing the error shows its resource
      // name as waveView.
      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the children have already been
      // found.
      return new PadDialogAddDeviceBinding((ConstraintLayout) rootView, flShow, ivShow, lyShow,
          tvClose, tvErrorTip, tvProgress, tvShow, waveView);
    }
    // For a tree that has fl_show, iv_show and ly_show but no tv_close, the message names
    // tv_close, and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
