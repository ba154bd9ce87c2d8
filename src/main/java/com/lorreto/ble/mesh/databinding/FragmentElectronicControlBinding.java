/*
 * Gives typed access to the views of the fragment_electronic_control layout, whose root is a
 * FrameLayout. inflate creates the tree and passes its root to bind. bind resolves all twenty-four
 * required child views by id, in alphabetical order of the id names, and only then calls the
 * private constructor, so a returned binding has no unset field. Several fields are typed as the
 * app's own view classes, and each lookup is cast to its field's type, so the layout must declare
 * exactly those classes under those ids. Both the fresnel and light-stand groups of views are
 * required, so a layout lacking either cannot be bound here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomConstraintLayout;
import com.lorreto.ble.mesh.view2.PatternValueInputView;
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentElectronicControlBinding implements ViewBinding {
  /**
   * The outermost view of the tree; it is the object passed to bind, cast to FrameLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBlock;

  /**
   * Declared as CustomConstraintLayout rather than the plain class used for the other cl_ fields,
   * so the view under cl_main_block must be that subclass or bind fails with ClassCastException
   * before any null check.
   */
  @NonNull
  public final CustomConstraintLayout clMainBlock;

  @NonNull
  public final ConstraintLayout clSelectFresnel;

  @NonNull
  public final ConstraintLayout clSelectLightStand;

  @NonNull
  public final RFrameLayout flDemarcate;

  @NonNull
  public final RFrameLayout flFresnel;

  @NonNull
  public final RFrameLayout flLightStand;

  @NonNull
  public final FrameLayout flPvAngle;

  @NonNull
  public final FrameLayout flSeekContainer;

  @NonNull
  public final RImageView ivFresnel;

  @NonNull
  public final RImageView ivLightStand;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivReturnCenter;

  @NonNull
  public final RLinearLayout llReturnCenter;

  /**
   * pvAxialAngle and pvZoomAngle share the PatternValueInputView type but come from two different
   * ids; swapping the ids in the layout would swap what each field points to without any error.
   */
  @NonNull
  public final PatternValueInputView pvAxialAngle;

  @NonNull
  public final PatternValueInputView pvZoomAngle;

  @NonNull
  public final RecyclerView rvAngleIcon;

  /**
   * Both seek-bar fields are SlideAndClickPlusMinusSeekBar instances found by separate ids; bind
   * requires each, so a hidden view still binds but a removed one makes bind throw.
   */
  @NonNull
  public final SlideAndClickPlusMinusSeekBar scpAngleFresnelSeek;

  @NonNull
  public final SlideAndClickPlusMinusSeekBar scpAngleLightStandSeek;

  @NonNull
  public final TextView tvDemarcate;

  @NonNull
  public final TextView tvEmptyControl;

  @NonNull
  public final RTextView tvFresnelName;

  @NonNull
  public final RTextView tvLightStandName;

  @NonNull
  public final TextView tvTopTip;

  /**
   * Private so that only bind creates instances, after it has checked every view; the constructor
   * itself stores its twenty-five arguments without validation.
   */
  private FragmentElectronicControlBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBottomBlock, @NonNull CustomConstraintLayout clMainBlock,
      @NonNull ConstraintLayout clSelectFresnel, @NonNull ConstraintLayout clSelectLightStand,
      @NonNull RFrameLayout flDemarcate, @NonNull RFrameLayout flFresnel,
      @NonNull RFrameLayout flLightStand, @NonNull FrameLayout flPvAngle,
      @NonNull FrameLayout flSeekContainer, @NonNull RImageView ivFresnel,
      @NonNull RImageView ivLightStand, @NonNull ImageView ivMainImage,
      @NonNull ImageView ivReturnCenter, @NonNull RLinearLayout llReturnCenter,
      @NonNull PatternValueInputView pvAxialAngle, @NonNull PatternValueInputView pvZoomAngle,
      @NonNull RecyclerView rvAngleIcon, @NonNull SlideAndClickPlusMinusSeekBar scpAngleFresnelSeek,
      @NonNull SlideAndClickPlusMinusSeekBar scpAngleLightStandSeek, @NonNull TextView tvDemarcate,
      @NonNull TextView tvEmptyControl, @NonNull RTextView tvFresnelName,
      @NonNull RTextView tvLightStandName, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.clBottomBlock = clBottomBlock;
    this.clMainBlock = clMainBlock;
    this.clSelectFresnel = clSelectFresnel;
    this.clSelectLightStand = clSelectLightStand;
    this.flDemarcate = flDemarcate;
    this.flFresnel = flFresnel;
    this.flLightStand = flLightStand;
    this.flPvAngle = flPvAngle;
    this.flSeekContainer = flSeekContainer;
    this.ivFresnel = ivFresnel;
    this.ivLightStand = ivLightStand;
    this.ivMainImage = ivMainImage;
    this.ivReturnCenter = ivReturnCenter;
    this.llReturnCenter = llReturnCenter;
    this.pvAxialAngle = pvAxialAngle;
    this.pvZoomAngle = pvZoomAngle;
    this.rvAngleIcon = rvAngleIcon;
    this.scpAngleFresnelSeek = scpAngleFresnelSeek;
    this.scpAngleLightStandSeek = scpAngleLightStandSeek;
    this.tvDemarcate = tvDemarcate;
    this.tvEmptyControl = tvEmptyControl;
    this.tvFresnelName = tvFresnelName;
    this.tvLightStandName = tvLightStandName;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shorthand: with a null parent the inflater creates no LayoutParams for the root, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentElectronicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToRoot false lets the parent build LayoutParams
    // from the XML while keeping the add under this method's control; attaching requires a
    // non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_electronic_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the inflated root, not on the parent, so views elsewhere in the parent are
    // never matched.
    return bind(root);
  }

  /**
   * Walks the ids in alphabetical order and stops at the first one with no view beneath rootView;
   * e.g. with both cl_bottom_block and tv_top_tip absent, the first check breaks out and only
   * cl_bottom_block is named.
   */
  @NonNull
  public static FragmentElectronicControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in the outer variable before its lookup, so after any break it still
      // names the view that failed.
      id = R.id.cl_bottom_block;
      ConstraintLayout clBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBlock == null) {
        break missingId;
      }

      id = R.id.cl_main_block;
      CustomConstraintLayout clMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (clMainBlock == null) {
        break missingId;
      }

      id = R.id.cl_select_fresnel;
      ConstraintLayout clSelectFresnel = ViewBindings.findChildViewById(rootView, id);
      if (clSelectFresnel == null) {
        break missingId;
      }

      id = R.id.cl_select_light_stand;
      ConstraintLayout clSelectLightStand = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLightStand == null) {
        break missingId;
      }

      id = R.id.fl_demarcate;
      RFrameLayout flDemarcate = ViewBindings.findChildViewById(rootView, id);
      if (flDemarcate == null) {
        break missingId;
      }

      id = R.id.fl_fresnel;
      RFrameLayout flFresnel = ViewBindings.findChildViewById(rootView, id);
      if (flFresnel == null) {
        break missingId;
      }

      id = R.id.fl_light_stand;
      RFrameLayout flLightStand = ViewBindings.findChildViewById(rootView, id);
      if (flLightStand == null) {
        break missingId;
      }

      id = R.id.fl_pv_angle;
      FrameLayout flPvAngle = ViewBindings.findChildViewById(rootView, id);
      if (flPvAngle == null) {
        break missingId;
      }

      id = R.id.fl_seek_container;
      FrameLayout flSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSeekContainer == null) {
        break missingId;
      }

      id = R.id.iv_fresnel;
      RImageView ivFresnel = ViewBindings.findChildViewById(rootView, id);
      if (ivFresnel == null) {
        break missingId;
      }

      id = R.id.iv_light_stand;
      RImageView ivLightStand = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStand == null) {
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

      id = R.id.ll_return_center;
      RLinearLayout llReturnCenter = ViewBindings.findChildViewById(rootView, id);
      if (llReturnCenter == null) {
        break missingId;
      }

      id = R.id.pv_axial_angle;
      PatternValueInputView pvAxialAngle = ViewBindings.findChildViewById(rootView, id);
      if (pvAxialAngle == null) {
        break missingId;
      }

      id = R.id.pv_zoom_angle;
      PatternValueInputView pvZoomAngle = ViewBindings.findChildViewById(rootView, id);
      if (pvZoomAngle == null) {
        break missingId;
      }

      id = R.id.rv_angle_icon;
      RecyclerView rvAngleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvAngleIcon == null) {
        break missingId;
      }

      id = R.id.scp_angle_fresnel_seek;
      SlideAndClickPlusMinusSeekBar scpAngleFresnelSeek = ViewBindings.findChildViewById(rootView, id);
      if (scpAngleFresnelSeek == null) {
        break missingId;
      }

      id = R.id.scp_angle_light_stand_seek;
      SlideAndClickPlusMinusSeekBar scpAngleLightStandSeek = ViewBindings.findChildViewById(rootView, id);
      if (scpAngleLightStandSeek == null) {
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

      id = R.id.tv_fresnel_name;
      RTextView tvFresnelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFresnelName == null) {
        break missingId;
      }

      id = R.id.tv_light_stand_name;
      RTextView tvLightStandName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStandName == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view; the FrameLayout cast assumes
      // the layout's root element is a FrameLayout or a subclass.
      return new FragmentElectronicControlBinding((FrameLayout) rootView, clBottomBlock,
          clMainBlock, clSelectFresnel, clSelectLightStand, flDemarcate, flFresnel, flLightStand,
          flPvAngle, flSeekContainer, ivFresnel, ivLightStand, ivMainImage, ivReturnCenter,
          llReturnCenter, pvAxialAngle, pvZoomAngle, rvAngleIcon, scpAngleFresnelSeek,
          scpAngleLightStandSeek, tvDemarcate, tvEmptyControl, tvFresnelName, tvLightStandName,
          tvTopTip);
    }
    // getResourceName converts the numeric id into a package:type/entry name so the message
    // identifies the view; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view missing from the layout is reported as NullPointerException, and no
    // partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
