/*
 * Gives typed access to the views of the fragment_cct_mode layout, whose root must be a
 * ConstraintLayout. Both inflate overloads hand the root to bind. bind looks up each required
 * child by id and calls the private constructor only after all of them are found, so every field
 * of an instance is non-null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.widget.NestedChildSceneRecyclerView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.PatternValueView;

public final class FragmentCctModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the layout root given to bind, never a parent it was attached to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  /**
   * PatternValueView, NestedChildSceneRecyclerView and CommonSlideControlView are app widget
   * classes. A view with the right id but another class makes bind throw ClassCastException at its
   * assignment.
   */
  @NonNull
  public final PatternValueView llDimmingCurveTitle;

  @NonNull
  public final LinearLayout lyDimmingCurve;

  @NonNull
  public final NestedChildSceneRecyclerView rvCircleMode;

  @NonNull
  public final NestedChildSceneRecyclerView rvTempIcon;

  @NonNull
  public final CommonSlideControlView seebarGm;

  @NonNull
  public final CommonSlideControlView seekbarTemp;

  @NonNull
  public final TextView tvNoParam;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentCctModeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull PatternValueView llDimmingCurveTitle, @NonNull LinearLayout lyDimmingCurve,
      @NonNull NestedChildSceneRecyclerView rvCircleMode,
      @NonNull NestedChildSceneRecyclerView rvTempIcon, @NonNull CommonSlideControlView seebarGm,
      @NonNull CommonSlideControlView seekbarTemp, @NonNull TextView tvNoParam) {
    this.rootView = rootView;
    this.ll = ll;
    this.llDimmingCurveTitle = llDimmingCurveTitle;
    this.lyDimmingCurve = lyDimmingCurve;
    this.rvCircleMode = rvCircleMode;
    this.rvTempIcon = rvTempIcon;
    this.seebarGm = seebarGm;
    this.seekbarTemp = seekbarTemp;
    this.tvNoParam = tvNoParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_cct_mode, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups run in field order, and the first null one stops the sequence.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_dimmingCurve_title;
      PatternValueView llDimmingCurveTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDimmingCurveTitle == null) {
        break missingId;
      }

      id = R.id.ly_dimmingCurve;
      LinearLayout lyDimmingCurve = ViewBindings.findChildViewById(rootView, id);
      if (lyDimmingCurve == null) {
        break missingId;
      }

      id = R.id.rv_circle_mode;
      NestedChildSceneRecyclerView rvCircleMode = ViewBindings.findChildViewById(rootView, id);
      if (rvCircleMode == null) {
        break missingId;
      }

      id = R.id.rv_temp_icon;
      NestedChildSceneRecyclerView rvTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvTempIcon == null) {
        break missingId;
      }

      id = R.id.seebar_gm;
      CommonSlideControlView seebarGm = ViewBindings.findChildViewById(rootView, id);
      if (seebarGm == null) {
        break missingId;
      }

      id = R.id.seekbar_temp;
      CommonSlideControlView seekbarTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTemp == null) {
        break missingId;
      }

      id = R.id.tv_no_param;
      TextView tvNoParam = ViewBindings.findChildViewById(rootView, id);
      if (tvNoParam == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCctModeBinding((ConstraintLayout) rootView, ll, llDimmingCurveTitle,
          lyDimmingCurve, rvCircleMode, rvTempIcon, seebarGm, seekbarTemp, tvNoParam);
    }
    // id still holds the failed lookup, for example R.id.seebar_gm, and its full resource name
    // becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
