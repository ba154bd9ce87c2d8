/*
 * Binds the fragment_fx_mode layout to typed fields. Three of them are required: autoOrHand,
 * rvFxControlList and rvSmallFxList. Two are optional: flExpandUp and tvPhoneLandFx. bind throws a
 * NullPointerException for a missing required view, but stores null for a missing optional one.
 * Callers therefore have to null-check flExpandUp and tvPhoneLandFx before use.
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

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.NestedChildSceneRecyclerView;
import com.lorreto.ble.mesh.widget2.AutoOrHandFxView;
import com.lorreto.common.view.SensitivityRecyclerView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentFxModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoOrHandFxView autoOrHand;

  /**
   * This field may be null, because bind does not require fl_expand_up to exist.
   */
  @Nullable
  public final RFrameLayout flExpandUp;

  @NonNull
  public final SensitivityRecyclerView rvFxControlList;

  @NonNull
  public final NestedChildSceneRecyclerView rvSmallFxList;

  /**
   * This field may be null, because bind does not require tv_phone_land_fx to exist.
   */
  @Nullable
  public final RTextView tvPhoneLandFx;

  private FragmentFxModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoOrHandFxView autoOrHand, @Nullable RFrameLayout flExpandUp,
      @NonNull SensitivityRecyclerView rvFxControlList,
      @NonNull NestedChildSceneRecyclerView rvSmallFxList, @Nullable RTextView tvPhoneLandFx) {
    this.rootView = rootView;
    this.autoOrHand = autoOrHand;
    this.flExpandUp = flExpandUp;
    this.rvFxControlList = rvFxControlList;
    this.rvSmallFxList = rvSmallFxList;
    this.tvPhoneLandFx = tvPhoneLandFx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached first, so that bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_fx_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxModeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.auto_or_hand;
      AutoOrHandFxView autoOrHand = ViewBindings.findChildViewById(rootView, id);
      if (autoOrHand == null) {
        break missingId;
      }

      id = R.id.fl_expand_up;
      // There is no null check here, so a missing fl_expand_up is simply passed on as null. Its id
      // stays in id only until the next lookup overwrites it, so it can never appear in the
      // exception.
      RFrameLayout flExpandUp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv_fx_control_list;
      SensitivityRecyclerView rvFxControlList = ViewBindings.findChildViewById(rootView, id);
      if (rvFxControlList == null) {
        break missingId;
      }

      id = R.id.rv_small_fx_list;
      NestedChildSceneRecyclerView rvSmallFxList = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallFxList == null) {
        break missingId;
      }

      id = R.id.tv_phone_land_fx;
      // tv_phone_land_fx is optional and is the last lookup, so no break can follow it; a missing
      // one just becomes null.
      RTextView tvPhoneLandFx = ViewBindings.findChildViewById(rootView, id);

      // The root has to be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentFxModeBinding((ConstraintLayout) rootView, autoOrHand, flExpandUp,
          rvFxControlList, rvSmallFxList, tvPhoneLandFx);
    }
    // Only required ids can reach this line, because an optional lookup never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
