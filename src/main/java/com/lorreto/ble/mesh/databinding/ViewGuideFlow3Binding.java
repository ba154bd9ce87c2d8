/*
 * Gives typed access to view_guide_flow3: its ConstraintLayout root, an ImageView and a
 * StateButton. Callers inflate through either overload, which forwards the new root to bind, or
 * call bind on a tree they already have. bind succeeds only if both children are present.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.StateButton;

public final class ViewGuideFlow3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContentTip;

  @NonNull
  public final StateButton sbNext;

  private ViewGuideFlow3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContentTip, @NonNull StateButton sbNext) {
    this.rootView = rootView;
    this.ivContentTip = ivContentTip;
    this.sbNext = sbNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideFlow3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach, so the result is
    // detached and its root has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideFlow3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_flow3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideFlow3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // If both children are absent, iv_content_tip is reported, since the block stops at the first
    // failed lookup.
    missingId: {
      id = R.id.iv_content_tip;
      ImageView ivContentTip = ViewBindings.findChildViewById(rootView, id);
      if (ivContentTip == null) {
        break missingId;
      }

      id = R.id.sb_next;
      StateButton sbNext = ViewBindings.findChildViewById(rootView, id);
      if (sbNext == null) {
        break missingId;
      }

      return new ViewGuideFlow3Binding((ConstraintLayout) rootView, ivContentTip, sbNext);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not a resource known
    // to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
