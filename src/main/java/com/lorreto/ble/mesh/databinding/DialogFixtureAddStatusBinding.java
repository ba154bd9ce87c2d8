/*
 * Binds the fixture-add status dialog layout, holding a circular progress view, a frame, an image,
 * a relative layout and three text views under a ConstraintLayout root. Creation always ends in
 * bind, which finds each of the seven required ids below the root. It constructs the object only
 * if all are present, and the first absent id stops binding with a NullPointerException that names
 * it.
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
import com.lorreto.common.view.CircularProgressView;
import com.ruffian.library.widget.RRelativeLayout;

public final class DialogFixtureAddStatusBinding implements ViewBinding {
  /**
   * The root is a plain ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RRelativeLayout lyShow;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShow;

  /**
   * Only bind reaches this, with every view already checked for null.
   */
  private DialogFixtureAddStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgress, @NonNull FrameLayout flShow,
      @NonNull ImageView ivShow, @NonNull RRelativeLayout lyShow, @NonNull TextView tvErrorTip,
      @NonNull TextView tvProgress, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.flShow = flShow;
    this.ivShow = ivShow;
    this.lyShow = lyShow;
    this.tvErrorTip = tvErrorTip;
    this.tvProgress = tvProgress;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFixtureAddStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation. addView attaches the root
   * afterwards when attachToParent is true, at which point a null parent fails with a
   * NullPointerException.
   */
  @NonNull
  public static DialogFixtureAddStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fixture_add_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFixtureAddStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run alphabetically by id. With circular_progress, fl_show and iv_show found but
    // ly_show missing, id is R.id.ly_show and the three text views are not searched.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressView circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFixtureAddStatusBinding((ConstraintLayout) rootView, circularProgress,
          flShow, ivShow, lyShow, tvErrorTip, tvProgress, tvShow);
    }
    // id here is whichever lookup broke out of the block, turned into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
