/*
 * Binds the views of the dialog_add_device layout to typed final fields so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * then passes its root to bind, or from bind directly on a view tree that already exists. bind
 * looks up eight child views by id in a fixed order and only constructs the object once every one
 * is found. The first id not found ends the search with an exception that names it.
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
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogAddDeviceBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RRelativeLayout lyShow;

  @NonNull
  public final RTextView tvClose;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final WaveView waveView;

  private DialogAddDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flShow,
      @NonNull ImageView ivShow, @NonNull RRelativeLayout lyShow, @NonNull RTextView tvClose,
      @NonNull TextView tvErrorTip, @NonNull TextView tvProgress, @NonNull TextView tvShow,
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

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params here and
    // the real attach is the addView below. parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block. Because id is set before each lookup, it
    // then holds the first missing view's id. For example, if fl_show is found but iv_show is not,
    // id equals R.id.iv_show and the six later lookups never run.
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
      RRelativeLayout lyShow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new DialogAddDeviceBinding((ConstraintLayout) rootView, flShow, ivShow, lyShow,
          tvClose, tvErrorTip, tvProgress, tvShow, waveView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
