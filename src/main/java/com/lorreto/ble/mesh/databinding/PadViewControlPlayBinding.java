/*
 * Binds the views of the pad_view_control_play layout to typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up each required child by ID and throws when one is
 * absent. The root must be a FrameLayout, because bind casts it. All fields are set once in the
 * constructor and never change.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.MyCircleProgress;

/**
 * Holds the views of pad_view_control_play; every public field is non-null once bind returns.
 */
public final class PadViewControlPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTrigger;

  @NonNull
  public final MyCircleProgress circleProgress;

  @NonNull
  public final FrameLayout flHandShow;

  @NonNull
  public final ImageView ivHandShow;

  @NonNull
  public final ImageView ivAutoShow;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private PadViewControlPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTrigger, @NonNull MyCircleProgress circleProgress, @NonNull FrameLayout flHandShow, @NonNull ImageView ivHandShow, @NonNull ImageView ivAutoShow) {
    this.rootView = rootView;
    this.flTrigger = flTrigger;
    this.circleProgress = circleProgress;
    this.flHandShow = flHandShow;
    this.ivHandShow = ivHandShow;
    this.ivAutoShow = ivAutoShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadViewControlPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadViewControlPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root itself is returned, and attaching is
    // done by hand just below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.pad_view_control_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadViewControlPlayBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means every view was found. Lookups run in field order, so only the first missing
    // view is reported. For example, if circle_progress is absent, id stays R.id.circle_progress
    // and the message names it.
    missingId: {
      id = R.id.fl_trigger;
      FrameLayout flTrigger = ViewBindings.findChildViewById(rootView, id);
      if (flTrigger == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      MyCircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.fl_hand_show;
      FrameLayout flHandShow = ViewBindings.findChildViewById(rootView, id);
      if (flHandShow == null) {
        break missingId;
      }

      id = R.id.iv_hand_show;
      ImageView ivHandShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHandShow == null) {
        break missingId;
      }

      id = R.id.iv_auto_show;
      ImageView ivAutoShow = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new PadViewControlPlayBinding((FrameLayout) rootView, flTrigger, circleProgress, flHandShow, ivHandShow, ivAutoShow);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
