/*
 * Binds a bottom color-filter dialog layout with a frame and recycler view for entries, a color
 * rectangle, hue and saturation slide controls, and an option selector. It also has two optional
 * members: an included title section and a top line view. bind requires the six other child views
 * and stops at the first one missing, throwing a NullPointerException with its resource name. The
 * two optional views are looked up without a check and stored as null when absent, so callers must
 * null-check includeTitle and vTopLine before use.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.lorreto.ble.mesh.widget2.CommonSlideHueControlView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class DialogModeBottomColorFilterBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFxCct;

  /**
   * Null when the layout in use has no include_title. Otherwise it is a binding over the included
   * title's views.
   */
  @Nullable
  public final TitleCommonViewBinding includeTitle;

  @NonNull
  public final RView rColorRect;

  @NonNull
  public final RecyclerView rvFxCct;

  @NonNull
  public final CommonSlideHueControlView seekbarHue;

  @NonNull
  public final CommonSlideControlView seekbarSat;

  @NonNull
  public final SelectOptionFitView sofTypeHueOrCct;

  /**
   * Null when the layout in use has no view with id v_top_line.
   */
  @Nullable
  public final RView vTopLine;

  private DialogModeBottomColorFilterBinding(@NonNull RConstraintLayout rootView,
      @NonNull FrameLayout flFxCct, @Nullable TitleCommonViewBinding includeTitle,
      @NonNull RView rColorRect, @NonNull RecyclerView rvFxCct,
      @NonNull CommonSlideHueControlView seekbarHue, @NonNull CommonSlideControlView seekbarSat,
      @NonNull SelectOptionFitView sofTypeHueOrCct, @Nullable RView vTopLine) {
    this.rootView = rootView;
    this.flFxCct = flFxCct;
    this.includeTitle = includeTitle;
    this.rColorRect = rColorRect;
    this.rvFxCct = rvFxCct;
    this.seekbarHue = seekbarHue;
    this.seekbarSat = seekbarSat;
    this.sofTypeHueOrCct = sofTypeHueOrCct;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeBottomColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeBottomColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mode_bottom_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeBottomColorFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fx_cct;
      FrameLayout flFxCct = ViewBindings.findChildViewById(rootView, id);
      if (flFxCct == null) {
        break missingId;
      }

      // The title is optional and may be absent from this layout variant
      id = R.id.include_title;
      // A missing title does not break out of the block. The next required lookup reassigns id, so
      // this view's id is never the one reported.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      TitleCommonViewBinding binding_includeTitle;
      if (includeTitle != null) {
        binding_includeTitle = TitleCommonViewBinding.bind(includeTitle);
      } else {
        binding_includeTitle = null;
      }

      id = R.id.r_color_rect;
      RView rColorRect = ViewBindings.findChildViewById(rootView, id);
      if (rColorRect == null) {
        break missingId;
      }

      id = R.id.rv_fx_cct;
      RecyclerView rvFxCct = ViewBindings.findChildViewById(rootView, id);
      if (rvFxCct == null) {
        break missingId;
      }

      id = R.id.seekbar_hue;
      CommonSlideHueControlView seekbarHue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHue == null) {
        break missingId;
      }

      id = R.id.seekbar_sat;
      CommonSlideControlView seekbarSat = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSat == null) {
        break missingId;
      }

      id = R.id.sof_type_hue_or_cct;
      SelectOptionFitView sofTypeHueOrCct = ViewBindings.findChildViewById(rootView, id);
      if (sofTypeHueOrCct == null) {
        break missingId;
      }

      // No null check follows. A missing top line is passed on as null, and nothing after this
      // step can break, so the id set here never reaches the error path.
      id = R.id.v_top_line;
      RView vTopLine = ViewBindings.findChildViewById(rootView, id);

      return new DialogModeBottomColorFilterBinding((RConstraintLayout) rootView, flFxCct,
          binding_includeTitle, rColorRect, rvFxCct, seekbarHue, seekbarSat, sofTypeHueOrCct,
          vTopLine);
    }
    // Only the required lookups reach this point. For example, if rv_fx_cct is absent, id still
    // holds R.id.rv_fx_cct and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
