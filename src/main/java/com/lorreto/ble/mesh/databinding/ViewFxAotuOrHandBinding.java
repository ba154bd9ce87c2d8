/*
 * Binds the view_fx_aotu_or_hand layout: a ConstraintLayout root with an RFrameLayout, a
 * LottieAnimationView and a SelectOptionFitView, each found by id. inflate builds the tree and
 * passes its root to bind. bind returns the filled binding or throws naming the first missing id,
 * and callers then use the public fields and getRoot.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.ruffian.library.widget.RFrameLayout;

public final class ViewFxAotuOrHandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flPlay;

  @NonNull
  public final LottieAnimationView ivPlay;

  @NonNull
  public final SelectOptionFitView sofTypeAutoOrHand;

  private ViewFxAotuOrHandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flPlay, @NonNull LottieAnimationView ivPlay,
      @NonNull SelectOptionFitView sofTypeAutoOrHand) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivPlay = ivPlay;
    this.sofTypeAutoOrHand = sofTypeAutoOrHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFxAotuOrHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFxAotuOrHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; with true, inflate would return
    // the parent instead and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.view_fx_aotu_or_hand, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFxAotuOrHandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_play;
      // Lookups run fl_play, iv_play, sof_type_auto_or_hand in that order. For example, a layout
      // lacking both iv_play and sof_type_auto_or_hand reports iv_play.
      RFrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      LottieAnimationView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sof_type_auto_or_hand;
      SelectOptionFitView sofTypeAutoOrHand = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeAutoOrHand == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this unchecked cast throws ClassCastException.
      return new ViewFxAotuOrHandBinding((ConstraintLayout) rootView, flPlay, ivPlay,
          sofTypeAutoOrHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
