/*
 * Gives typed access to twelve views of the fragment_pitch_axis_control layout, whose root is a
 * NestedScrollView. Inflating builds the view tree and passes it to bind. bind resolves each id
 * beneath the root in a fixed order and constructs the binding only once every lookup has returned
 * a view. The views mix platform widgets, app classes such as MotionSlideControlView and
 * LoadingOwnImageView, and third-party layouts, so each id in the layout has to carry a view
 * assignable to its field's type.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomConstraintLayout;
import com.lorreto.ble.mesh.view2.LoadingOwnImageView;
import com.lorreto.ble.mesh.widget2.MotionSlideControlView;
import com.noober.background.view.BLConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Instances never change: every field is final and set once by the private constructor, which bind
 * reaches only after all twelve views are found.
 */
public final class FragmentPitchAxisControlBinding implements ViewBinding {
  /**
   * getRoot returns this as a NestedScrollView rather than a plain View, so callers get the scroll
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomConstraintLayout cclParentContainer;

  @NonNull
  public final BLConstraintLayout clMainImage;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final LoadingOwnImageView ivPitch;

  @NonNull
  public final ImageView ivReturnCenter;

  @NonNull
  public final LinearLayout llDemarcate;

  @NonNull
  public final LinearLayout llPitch;

  @NonNull
  public final RLinearLayout llReturnCenter;

  /**
   * seekbarHorizontal and seekbarVertical share one class and are told apart only by the id each
   * was found under.
   */
  @NonNull
  public final MotionSlideControlView seekbarHorizontal;

  @NonNull
  public final MotionSlideControlView seekbarVertical;

  @NonNull
  public final TextView tvDemarcate;

  @NonNull
  public final TextView tvPitch;

  /**
   * Private so that bind is the only entry point; arguments are stored exactly as passed, with no
   * checks here.
   */
  private FragmentPitchAxisControlBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomConstraintLayout cclParentContainer,
      @NonNull BLConstraintLayout clMainImage, @NonNull ImageView ivMainImage,
      @NonNull LoadingOwnImageView ivPitch, @NonNull ImageView ivReturnCenter,
      @NonNull LinearLayout llDemarcate, @NonNull LinearLayout llPitch,
      @NonNull RLinearLayout llReturnCenter, @NonNull MotionSlideControlView seekbarHorizontal,
      @NonNull MotionSlideControlView seekbarVertical, @NonNull TextView tvDemarcate,
      @NonNull TextView tvPitch) {
    this.rootView = rootView;
    this.cclParentContainer = cclParentContainer;
    this.clMainImage = clMainImage;
    this.ivMainImage = ivMainImage;
    this.ivPitch = ivPitch;
    this.ivReturnCenter = ivReturnCenter;
    this.llDemarcate = llDemarcate;
    this.llPitch = llPitch;
    this.llReturnCenter = llReturnCenter;
    this.seekbarHorizontal = seekbarHorizontal;
    this.seekbarVertical = seekbarVertical;
    this.tvDemarcate = tvDemarcate;
    this.tvPitch = tvPitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPitchAxisControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPitchAxisControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; with attach false, the inflater returns
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pitch_axis_control, parent, false);
    // This calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPitchAxisControlBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out so its id can be reported.
    int id;
    // For example, if the first eleven lookups succeed but tv_pitch is absent, id equals
    // R.id.tv_pitch at the break and the message names it. Nothing after a missing view is looked
    // up.
    missingId: {
      id = R.id.ccl_parent_container;
      CustomConstraintLayout cclParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cclParentContainer == null) {
        break missingId;
      }

      id = R.id.cl_main_image;
      BLConstraintLayout clMainImage = ViewBindings.findChildViewById(rootView, id);
      if (clMainImage == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_pitch;
      LoadingOwnImageView ivPitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPitch == null) {
        break missingId;
      }

      id = R.id.iv_return_center;
      ImageView ivReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnCenter == null) {
        break missingId;
      }

      id = R.id.ll_demarcate;
      LinearLayout llDemarcate = ViewBindings.findChildViewById(rootView, id);
      if (llDemarcate == null) {
        break missingId;
      }

      id = R.id.ll_pitch;
      LinearLayout llPitch = ViewBindings.findChildViewById(rootView, id);
      if (llPitch == null) {
        break missingId;
      }

      id = R.id.ll_return_center;
      RLinearLayout llReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (llReturnCenter == null) {
        break missingId;
      }

      id = R.id.seekbar_horizontal;
      MotionSlideControlView seekbarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHorizontal == null) {
        break missingId;
      }

      id = R.id.seekbar_vertical;
      MotionSlideControlView seekbarVertical = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVertical == null) {
        break missingId;
      }

      id = R.id.tv_demarcate;
      TextView tvDemarcate = ViewBindings.findChildViewById(rootView, id);
      if (tvDemarcate == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPitchAxisControlBinding((NestedScrollView) rootView, cclParentContainer,
          clMainImage, ivMainImage, ivPitch, ivReturnCenter, llDemarcate, llPitch, llReturnCenter,
          seekbarHorizontal, seekbarVertical, tvDemarcate, tvPitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
