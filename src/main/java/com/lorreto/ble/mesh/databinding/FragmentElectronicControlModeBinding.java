/*
 * Holds typed references to the views of the fragment_electronic_control_mode layout, whose root
 * is a NestedScrollView. Both inflate overloads turn the layout resource into a view tree and hand
 * it to bind. bind looks up fifteen child views by id and passes them to the private constructor.
 * Because bind is the only caller of that constructor, a binding exists only when every one of
 * those views was found; otherwise bind throws before any instance is made.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomConstraintLayout;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.MotionSlideControlView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class FragmentElectronicControlModeBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its concrete NestedScrollView
   * type rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clBottomFunc;

  @NonNull
  public final CustomConstraintLayout clMainBlock;

  @NonNull
  public final RConstraintLayout clMainImage;

  @NonNull
  public final ImageView ivDemarcateIcon;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivReturnCenter;

  @NonNull
  public final LinearLayout llDemarcate;

  @NonNull
  public final RLinearLayout llReturnCenter;

  @NonNull
  public final RecyclerView rvAngleIcon;

  @NonNull
  public final RecyclerView rvMotionType;

  @NonNull
  public final MotionSlideControlView seekbarAngle;

  @NonNull
  public final SelectOptionFitView sofTypeOption;

  @NonNull
  public final TextView tvDemarcate;

  @NonNull
  public final TextView tvEmptyControl;

  @NonNull
  public final TextView tvMainTip;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument unchanged and
   * does no checking of its own, relying on bind to have rejected null lookups.
   */
  private FragmentElectronicControlModeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clBottomFunc, @NonNull CustomConstraintLayout clMainBlock,
      @NonNull RConstraintLayout clMainImage, @NonNull ImageView ivDemarcateIcon,
      @NonNull ImageView ivMainImage, @NonNull ImageView ivReturnCenter,
      @NonNull LinearLayout llDemarcate, @NonNull RLinearLayout llReturnCenter,
      @NonNull RecyclerView rvAngleIcon, @NonNull RecyclerView rvMotionType,
      @NonNull MotionSlideControlView seekbarAngle, @NonNull SelectOptionFitView sofTypeOption,
      @NonNull TextView tvDemarcate, @NonNull TextView tvEmptyControl,
      @NonNull TextView tvMainTip) {
    this.rootView = rootView;
    this.clBottomFunc = clBottomFunc;
    this.clMainBlock = clMainBlock;
    this.clMainImage = clMainImage;
    this.ivDemarcateIcon = ivDemarcateIcon;
    this.ivMainImage = ivMainImage;
    this.ivReturnCenter = ivReturnCenter;
    this.llDemarcate = llDemarcate;
    this.llReturnCenter = llReturnCenter;
    this.rvAngleIcon = rvAngleIcon;
    this.rvMotionType = rvMotionType;
    this.seekbarAngle = seekbarAngle;
    this.sofTypeOption = sofTypeOption;
    this.tvDemarcate = tvDemarcate;
    this.tvEmptyControl = tvEmptyControl;
    this.tvMainTip = tvMainTip;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the NestedScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentElectronicControlModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicControlModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent is passed only so the
    // inflater can build layout params for the root. With false the inflater returns the layout
    // root itself rather than the parent, which is what bind needs; attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_electronic_control_mode, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; with false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicControlModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight to the error path below, with id still holding the id that
    // failed. Only falling off the end of the block with every view found reaches the return.
    missingId: {
      id = R.id.cl_bottom_func;
      // findChildViewById searches below rootView rather than rootView itself, so the root's own
      // id never satisfies a lookup.
      ConstraintLayout clBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFunc == null) {
        break missingId;
      }

      id = R.id.cl_main_block;
      CustomConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMainBlock == null) {
        break missingId;
      }

      id = R.id.cl_main_image;
      RConstraintLayout clMainImage = ViewBindings.findChildViewById(rootView, id);
      if (clMainImage == null) {
        break missingId;
      }

      id = R.id.iv_demarcate_icon;
      ImageView ivDemarcateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDemarcateIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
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

      id = R.id.ll_return_center;
      RLinearLayout llReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (llReturnCenter == null) {
        break missingId;
      }

      id = R.id.rv_angle_icon;
      RecyclerView rvAngleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvAngleIcon == null) {
        break missingId;
      }

      id = R.id.rv_motion_type;
      RecyclerView rvMotionType = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionType == null) {
        break missingId;
      }

      id = R.id.seekbar_angle;
      MotionSlideControlView seekbarAngle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAngle == null) {
        break missingId;
      }

      id = R.id.sof_type_option;
      SelectOptionFitView sofTypeOption = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeOption == null) {
        break missingId;
      }

      id = R.id.tv_demarcate;
      TextView tvDemarcate = ViewBindings.findChildViewById(rootView, id);
      if (tvDemarcate == null) {
        break missingId;
      }

      id = R.id.tv_empty_control;
      TextView tvEmptyControl = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyControl == null) {
        break missingId;
      }

      id = R.id.tv_main_tip;
      TextView tvMainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; a root of any other type
      // throws ClassCastException even though all fifteen children were found.
      return new FragmentElectronicControlModeBinding((NestedScrollView) rootView, clBottomFunc,
          clMainBlock, clMainImage, ivDemarcateIcon, ivMainImage, ivReturnCenter, llDemarcate,
          llReturnCenter, rvAngleIcon, rvMotionType, seekbarAngle, sofTypeOption, tvDemarcate,
          tvEmptyControl, tvMainTip);
    }
    // Lookups run in field order and stop at the first null, so only one view is reported. If
    // cl_bottom_func and tv_main_tip were both absent, the message names cl_bottom_func.
    // getResourceName gives the package:id/name form, for example one ending in id/cl_bottom_func.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
