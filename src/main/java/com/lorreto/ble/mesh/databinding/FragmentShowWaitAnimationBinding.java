/*
 * Gives typed access to the wait-animation layout, whose RFrameLayout root holds two BLFrameLayout
 * panels, an image with its description, a ProgressBar with a progress label, and a tip text. Both
 * inflate overloads end in bind, which requires all seven children. bind returns a holder only
 * when every lookup succeeds; otherwise it throws a NullPointerException for the first absent one.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLFrameLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class FragmentShowWaitAnimationBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final BLFrameLayout flDefaultImg;

  @NonNull
  public final BLFrameLayout flMask;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvImgDescription;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  private FragmentShowWaitAnimationBinding(@NonNull RFrameLayout rootView,
      @NonNull BLFrameLayout flDefaultImg, @NonNull BLFrameLayout flMask, @NonNull ImageView ivImg,
      @NonNull ProgressBar progressBar, @NonNull TextView tvImgDescription,
      @NonNull TextView tvProgress, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flDefaultImg = flDefaultImg;
    this.flMask = flMask;
    this.ivImg = ivImg;
    this.progressBar = progressBar;
    this.tvImgDescription = tvImgDescription;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowWaitAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowWaitAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent. Keeping it false and adding
    // below keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.fragment_show_wait_animation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowWaitAnimationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absence: with both fl_mask and tv_tip
      // missing, the exception names fl_mask only.
      id = R.id.fl_default_img;
      BLFrameLayout flDefaultImg = ViewBindings.findChildViewById(rootView, id);
      if (flDefaultImg == null) {
        break missingId;
      }

      id = R.id.fl_mask;
      BLFrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The assignment casts to ProgressBar, so a view of another class under progress_bar throws
      // ClassCastException here instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_img_description;
      TextView tvImgDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImgDescription == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RFrameLayout; another root type throws
      // ClassCastException even when all seven children exist.
      return new FragmentShowWaitAnimationBinding((RFrameLayout) rootView, flDefaultImg, flMask,
          ivImg, progressBar, tvImgDescription, tvProgress, tvTip);
    }
    // id still holds the failed lookup, so the message reads like "Missing required view with ID:
    // com.lorreto.ble.mesh:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
