/*
 * Exposes the views of the view_guide_flow1 layout: a ConstraintLayout root, a FrameLayout, two
 * ImageViews and a StateButton. The inflate overloads create the tree and delegate to bind, which
 * looks up each child by id and throws on the first one absent, so a returned binding never holds
 * a null field. ViewGuideFlow2Binding and ViewGuideFlow3Binding look up the same sb_next id in
 * their own layouts.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class ViewGuideFlow1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoLayout;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final StateButton sbNext;

  private ViewGuideFlow1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoLayout, @NonNull ImageView ivTip, @NonNull ImageView ivVideo,
      @NonNull StateButton sbNext) {
    this.rootView = rootView;
    this.flVideoLayout = flVideoLayout;
    this.ivTip = ivTip;
    this.ivVideo = ivVideo;
    this.sbNext = sbNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFlow1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFlow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it just below when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_guide_flow1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFlow1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups run in the order fl_video_layout, iv_tip, iv_video, sb_next. For example, with
    // iv_video absent, the first two succeed, id is left as R.id.iv_video, and the message carries
    // its resource name.
    missingId: {
      id = R.id.fl_video_layout;
      FrameLayout flVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLayout == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.sb_next;
      StateButton sbNext = ViewBindings.findChildViewById(rootView, id);
      if (sbNext == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root of the wrong type
      // that also lacks a child reports the missing id, not a ClassCastException.
      return new ViewGuideFlow1Binding((ConstraintLayout) rootView, flVideoLayout, ivTip, ivVideo,
          sbNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
