/*
 * Gives typed access to the views of the fragment_pitch_axis layout, whose root is a
 * CustomConstraintLayout. Either inflate method builds the tree and passes it to bind, which looks
 * up thirteen required ids in field order and constructs the binding only after all succeed; the
 * first missing id ends binding with an exception naming it. Horizontal and vertical controls come
 * in matching pairs of the same types, held in final public fields set once by the private
 * constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomConstraintLayout;
import com.lorreto.ble.mesh.view2.LoadingOwnImageView;
import com.lorreto.ble.mesh.view2.PatternValueInputView;
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class FragmentPitchAxisBinding implements ViewBinding {
  @NonNull
  private final CustomConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flDemarcate;

  @NonNull
  public final ImageView ivHorizontalSmoothness;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * ivPitchDown and ivPitchUp share the LoadingOwnImageView type, so bind checks each against that
   * class only through its generic lookup.
   */
  @NonNull
  public final LoadingOwnImageView ivPitchDown;

  @NonNull
  public final LoadingOwnImageView ivPitchUp;

  @NonNull
  public final ImageView ivReturnCenter;

  @NonNull
  public final ImageView ivVerticalSmoothness;

  @NonNull
  public final RLinearLayout llReturnCenter;

  @NonNull
  public final LinearLayoutCompat llSlideBlock;

  /**
   * pvHorizontal and pvVertical, like the two seek bars below, share a type, so swapping them in
   * the constructor call would compile yet hand callers the wrong view.
   */
  @NonNull
  public final PatternValueInputView pvHorizontal;

  @NonNull
  public final PatternValueInputView pvVertical;

  @NonNull
  public final SlideAndClickPlusMinusSeekBar scpHorizontalSeek;

  @NonNull
  public final SlideAndClickPlusMinusSeekBar scpVerticalSeek;

  /**
   * Keeps each view as passed; being private, it is reached only from bind, which has already
   * checked every argument for null.
   */
  private FragmentPitchAxisBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull RFrameLayout flDemarcate, @NonNull ImageView ivHorizontalSmoothness,
      @NonNull ImageView ivMainImage, @NonNull LoadingOwnImageView ivPitchDown,
      @NonNull LoadingOwnImageView ivPitchUp, @NonNull ImageView ivReturnCenter,
      @NonNull ImageView ivVerticalSmoothness, @NonNull RLinearLayout llReturnCenter,
      @NonNull LinearLayoutCompat llSlideBlock, @NonNull PatternValueInputView pvHorizontal,
      @NonNull PatternValueInputView pvVertical,
      @NonNull SlideAndClickPlusMinusSeekBar scpHorizontalSeek,
      @NonNull SlideAndClickPlusMinusSeekBar scpVerticalSeek) {
    this.rootView = rootView;
    this.flDemarcate = flDemarcate;
    this.ivHorizontalSmoothness = ivHorizontalSmoothness;
    this.ivMainImage = ivMainImage;
    this.ivPitchDown = ivPitchDown;
    this.ivPitchUp = ivPitchUp;
    this.ivReturnCenter = ivReturnCenter;
    this.ivVerticalSmoothness = ivVerticalSmoothness;
    this.llReturnCenter = llReturnCenter;
    this.llSlideBlock = llSlideBlock;
    this.pvHorizontal = pvHorizontal;
    this.pvVertical = pvVertical;
    this.scpHorizontalSeek = scpHorizontalSeek;
    this.scpVerticalSeek = scpVerticalSeek;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    // Returns the CustomConstraintLayout root that bind received, so callers can place it without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentPitchAxisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPitchAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent adds the root afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pitch_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a CustomConstraintLayout holding all thirteen ids, not
   * only one produced by inflate.
   */
  @NonNull
  public static FragmentPitchAxisBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if fl_demarcate and pv_vertical are both missing, only
      // fl_demarcate is reported.
      id = R.id.fl_demarcate;
      RFrameLayout flDemarcate = ViewBindings.findChildViewById(rootView, id);
      if (flDemarcate == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_smoothness;
      ImageView ivHorizontalSmoothness = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalSmoothness == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_pitch_down;
      LoadingOwnImageView ivPitchDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPitchDown == null) {
        break missingId;
      }

      id = R.id.iv_pitch_up;
      LoadingOwnImageView ivPitchUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPitchUp == null) {
        break missingId;
      }

      id = R.id.iv_return_center;
      ImageView ivReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnCenter == null) {
        break missingId;
      }

      id = R.id.iv_vertical_smoothness;
      ImageView ivVerticalSmoothness = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalSmoothness == null) {
        break missingId;
      }

      id = R.id.ll_return_center;
      RLinearLayout llReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (llReturnCenter == null) {
        break missingId;
      }

      id = R.id.ll_slide_block;
      LinearLayoutCompat llSlideBlock = ViewBindings.findChildViewById(rootView, id);
      if (llSlideBlock == null) {
        break missingId;
      }

      id = R.id.pv_horizontal;
      PatternValueInputView pvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pvHorizontal == null) {
        break missingId;
      }

      id = R.id.pv_vertical;
      PatternValueInputView pvVertical = ViewBindings.findChildViewById(rootView, id);
      if (pvVertical == null) {
        break missingId;
      }

      id = R.id.scp_horizontal_seek;
      // The generic lookup is cast on assignment, so a view with this id that is not a
      // SlideAndClickPlusMinusSeekBar throws ClassCastException instead of breaking out.
      SlideAndClickPlusMinusSeekBar scpHorizontalSeek = ViewBindings.findChildViewById(rootView, id);
      if (scpHorizontalSeek == null) {
        break missingId;
      }

      id = R.id.scp_vertical_seek;
      SlideAndClickPlusMinusSeekBar scpVerticalSeek = ViewBindings.findChildViewById(rootView, id);
      if (scpVerticalSeek == null) {
        break missingId;
      }

      // Built only after all thirteen lookups pass; a root of any class other than
      // CustomConstraintLayout fails this cast with ClassCastException.
      return new FragmentPitchAxisBinding((CustomConstraintLayout) rootView, flDemarcate,
          ivHorizontalSmoothness, ivMainImage, ivPitchDown, ivPitchUp, ivReturnCenter,
          ivVerticalSmoothness, llReturnCenter, llSlideBlock, pvHorizontal, pvVertical,
          scpHorizontalSeek, scpVerticalSeek);
    }
    // Only a break reaches here, so id is the failed lookup; a missing scp_vertical_seek gives a
    // message ending in <package>:id/scp_vertical_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
