/*
 * Inflates the pad_fragment_diagram_device_cct layout and holds its views in final typed fields,
 * so callers reach them without repeated ID lookups. Both inflate overloads end in bind, which
 * finds each required child by ID, wraps the two included sub-layouts in their own bindings, and
 * hands everything to the private constructor. A missing view stops the process with a
 * NullPointerException that names the absent resource. Once built, the object only holds
 * references and has no mutable state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadFragmentDiagramDeviceCctBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed NestedScrollView because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PadControlLightBrightnessView brightView;

  /**
   * This is a nested binding for the included sub-layout, not a View, so its inner views are
   * reached through it.
   */
  @NonNull
  public final PadIncludeLightColorTempBinding includeColorTemp;

  @NonNull
  public final PadIncludeLightGmBinding includeGm;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final ImageView ivMode4;

  @NonNull
  public final LinearLayout lyDimmingCurve;

  @NonNull
  public final LinearLayoutCompat lyMainCct;

  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  @NonNull
  public final RLinearLayout lyMode4;

  @NonNull
  public final RecyclerView rvCct;

  @NonNull
  public final TextView tvCurveMode;

  /**
   * The constructor is private, so instances come only from bind, which passes it only lookups
   * that returned non-null.
   */
  private PadFragmentDiagramDeviceCctBinding(@NonNull NestedScrollView rootView,
      @NonNull PadControlLightBrightnessView brightView,
      @NonNull PadIncludeLightColorTempBinding includeColorTemp,
      @NonNull PadIncludeLightGmBinding includeGm, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3, @NonNull ImageView ivMode4,
      @NonNull LinearLayout lyDimmingCurve, @NonNull LinearLayoutCompat lyMainCct,
      @NonNull RLinearLayout lyMode1, @NonNull RLinearLayout lyMode2,
      @NonNull RLinearLayout lyMode3, @NonNull RLinearLayout lyMode4,
      @NonNull RecyclerView rvCct, @NonNull TextView tvCurveMode) {
    this.rootView = rootView;
    this.brightView = brightView;
    this.includeColorTemp = includeColorTemp;
    this.includeGm = includeGm;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivMode4 = ivMode4;
    this.lyDimmingCurve = lyDimmingCurve;
    this.lyMainCct = lyMainCct;
    this.lyMode1 = lyMode1;
    this.lyMode2 = lyMode2;
    this.lyMode3 = lyMode3;
    this.lyMode4 = lyMode4;
    this.rvCct = rvCct;
    this.tvCurveMode = tvCurveMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent supplies only layout params, and the returned
    // View is the layout's own root. With true, LayoutInflater would return parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_cct, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceCctBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path. id is reassigned before
    // each lookup, so after a break it holds the ID that was missing. For example, if bright_view
    // is found but include_color_temp is not, id is R.id.include_color_temp and the message names
    // that ID.
    missingId: {
      id = R.id.bright_view;
      // The lookup searches the views under rootView and returns null when nothing matches. The
      // assignment target fixes the result type.
      PadControlLightBrightnessView brightView = ViewBindings.findChildViewById(rootView, id);
      if (brightView == null) {
        break missingId;
      }

      id = R.id.include_color_temp;
      View includeColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeColorTemp == null) {
        break missingId;
      }
      // The included sub-layout gets its own binding. That bind throws for its own missing IDs
      // before the remaining lookups here run.
      PadIncludeLightColorTempBinding binding_includeColorTemp = PadIncludeLightColorTempBinding.bind(includeColorTemp);

      id = R.id.include_gm;
      View includeGm = ViewBindings.findChildViewById(rootView, id);
      if (includeGm == null) {
        break missingId;
      }
      PadIncludeLightGmBinding binding_includeGm = PadIncludeLightGmBinding.bind(includeGm);

      id = R.id.iv_mode1;
      ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1 == null) {
        break missingId;
      }

      id = R.id.iv_mode2;
      ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2 == null) {
        break missingId;
      }

      id = R.id.iv_mode3;
      ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode3 == null) {
        break missingId;
      }

      id = R.id.iv_mode4;
      ImageView ivMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode4 == null) {
        break missingId;
      }

      id = R.id.ly_dimmingCurve;
      LinearLayout lyDimmingCurve = ViewBindings.findChildViewById(rootView, id);
      if (lyDimmingCurve == null) {
        break missingId;
      }

      id = R.id.ly_main_cct;
      LinearLayoutCompat lyMainCct = ViewBindings.findChildViewById(rootView, id);
      if (lyMainCct == null) {
        break missingId;
      }

      id = R.id.ly_mode1;
      RLinearLayout lyMode1 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode1 == null) {
        break missingId;
      }

      id = R.id.ly_mode2;
      RLinearLayout lyMode2 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode2 == null) {
        break missingId;
      }

      id = R.id.ly_mode3;
      RLinearLayout lyMode3 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode3 == null) {
        break missingId;
      }

      id = R.id.ly_mode4;
      RLinearLayout lyMode4 = ViewBindings.findChildViewById(rootView, id);
      if (lyMode4 == null) {
        break missingId;
      }

      id = R.id.rv_cct;
      RecyclerView rvCct = ViewBindings.findChildViewById(rootView, id);
      if (rvCct == null) {
        break missingId;
      }

      id = R.id.tv_curve_mode;
      TextView tvCurveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurveMode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Passing bind a root of another
      // type throws ClassCastException, but only after every lookup has succeeded.
      return new PadFragmentDiagramDeviceCctBinding((NestedScrollView) rootView, brightView,
          binding_includeColorTemp, binding_includeGm, ivMode1, ivMode2, ivMode3, ivMode4,
          lyDimmingCurve, lyMainCct, lyMode1, lyMode2, lyMode3, lyMode4, rvCct, tvCurveMode);
    }
    // This line is reached only by a break. It turns the numeric ID into its full resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
