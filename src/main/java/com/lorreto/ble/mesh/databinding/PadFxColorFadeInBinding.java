/*
 * Holds typed references to the 22 views of the pad_fx_color_fade_in layout under a
 * ConstraintLayout root. Both inflate methods inflate that layout and hand its root to bind, the
 * single place where the private constructor is called. bind searches for each ID in field order
 * and throws on the first one it cannot find. A binding that exists therefore has every final
 * field filled. The caller reaches the tree through getRoot and the individual controls through
 * the public fields.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlOnlyHueProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionGridView;
import com.lorreto.ble.mesh.uipad.diagram.view.PadSelectOptionView;
import com.ruffian.library.widget.RLinearLayout;

public final class PadFxColorFadeInBinding implements ViewBinding {
  /**
   * Cast from the View given to bind after every lookup has passed. A root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final LinearLayoutCompat llOptionHueSat;

  @NonNull
  public final LinearLayoutCompat llOptionTemps;

  /**
   * lyMode1 to lyMode3 and ivMode1 to ivMode3 are six separate lookups in bind. If any one of
   * these IDs is absent from the layout, bind fails before the constructor is reached.
   */
  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  @NonNull
  public final PadControlProgressView pcLightColorCount;

  @NonNull
  public final PadControlProgressView pcLightColorLength;

  @NonNull
  public final PadControlProgressView pcLightInt;

  @NonNull
  public final PadControlProgressView pcOptionSat;

  @NonNull
  public final PadFxControlPlayView pcPlay;

  /**
   * pcSatBk, pcpHueBk and psoTempBk have the same types as pcOptionSat, pcpOptionHue and
   * psoOptionTemp. Only their IDs tell them apart, so exchanging two of these IDs in the layout
   * would bind each field to the other control without any error.
   */
  @NonNull
  public final PadControlProgressView pcSatBk;

  @NonNull
  public final PadControlProgressView pcSpeed;

  @NonNull
  public final PadControlOnlyHueProgressView pcpHueBk;

  @NonNull
  public final PadControlOnlyHueProgressView pcpOptionHue;

  /**
   * Both PadSelectOptionGridView fields are found by typed lookups. A layout that changes either
   * view to another class makes bind throw a ClassCastException at that assignment.
   */
  @NonNull
  public final PadSelectOptionGridView psoOptionTemp;

  @NonNull
  public final PadSelectOptionGridView psoTempBk;

  @NonNull
  public final RecyclerView rvColorBlock;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final TextView tvDirection;

  /**
   * Private and reached only from bind once all 22 views have been found. It copies the references
   * into final fields without any checks of its own.
   */
  private PadFxColorFadeInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
      @NonNull LinearLayoutCompat llOptionHueSat, @NonNull LinearLayoutCompat llOptionTemps,
      @NonNull RLinearLayout lyMode1, @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3,
      @NonNull PadControlProgressView pcLightColorCount,
      @NonNull PadControlProgressView pcLightColorLength,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadControlProgressView pcOptionSat,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcSatBk,
      @NonNull PadControlProgressView pcSpeed, @NonNull PadControlOnlyHueProgressView pcpHueBk,
      @NonNull PadControlOnlyHueProgressView pcpOptionHue,
      @NonNull PadSelectOptionGridView psoOptionTemp, @NonNull PadSelectOptionGridView psoTempBk,
      @NonNull RecyclerView rvColorBlock, @NonNull PadSelectOptionView sovSelectLightType,
      @NonNull TextView tvDirection) {
    this.rootView = rootView;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.llOptionHueSat = llOptionHueSat;
    this.llOptionTemps = llOptionTemps;
    this.lyMode1 = lyMode1;
    this.lyMode2 = lyMode2;
    this.lyMode3 = lyMode3;
    this.pcLightColorCount = pcLightColorCount;
    this.pcLightColorLength = pcLightColorLength;
    this.pcLightInt = pcLightInt;
    this.pcOptionSat = pcOptionSat;
    this.pcPlay = pcPlay;
    this.pcSatBk = pcSatBk;
    this.pcSpeed = pcSpeed;
    this.pcpHueBk = pcpHueBk;
    this.pcpOptionHue = pcpOptionHue;
    this.psoOptionTemp = psoOptionTemp;
    this.psoTempBk = psoTempBk;
    this.rvColorBlock = rvColorBlock;
    this.sovSelectLightType = sovSelectLightType;
    this.tvDirection = tvDirection;
  }

  /**
   * Returns the ConstraintLayout that bind received, so the tree that was inflated or passed in is
   * the one shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root gets no layout params from its XML
   * attributes until it is placed in a container.
   */
  @NonNull
  public static PadFxColorFadeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so parent is required whenever
   * attaching is requested.
   */
  @NonNull
  public static PadFxColorFadeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself rather than the parent.
    // This lets bind work on the same root whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.pad_fx_color_fade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run below the given root in the order of the fields. When several IDs are missing,
   * only the earliest in that order is reported.
   */
  @NonNull
  public static PadFxColorFadeInBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves id naming the view that failed rather
      // than the one before it.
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

      id = R.id.ll_option_hue_sat;
      LinearLayoutCompat llOptionHueSat = ViewBindings.findChildViewById(rootView, id);
      if (llOptionHueSat == null) {
        break missingId;
      }

      id = R.id.ll_option_temps;
      LinearLayoutCompat llOptionTemps = ViewBindings.findChildViewById(rootView, id);
      if (llOptionTemps == null) {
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

      id = R.id.pc_light_color_count;
      PadControlProgressView pcLightColorCount = ViewBindings.findChildViewById(rootView, id);
      if (pcLightColorCount == null) {
        break missingId;
      }

      id = R.id.pc_light_color_length;
      PadControlProgressView pcLightColorLength = ViewBindings.findChildViewById(rootView, id);
      if (pcLightColorLength == null) {
        break missingId;
      }

      id = R.id.pc_light_int;
      PadControlProgressView pcLightInt = ViewBindings.findChildViewById(rootView, id);
      if (pcLightInt == null) {
        break missingId;
      }

      id = R.id.pc_option_sat;
      PadControlProgressView pcOptionSat = ViewBindings.findChildViewById(rootView, id);
      if (pcOptionSat == null) {
        break missingId;
      }

      id = R.id.pc_play;
      PadFxControlPlayView pcPlay = ViewBindings.findChildViewById(rootView, id);
      if (pcPlay == null) {
        break missingId;
      }

      // Suppose pc_sat_bk were missing. id would stay at R.id.pc_sat_bk, and the later searches,
      // from pc_speed through tv_direction, would not run at all.
      id = R.id.pc_sat_bk;
      PadControlProgressView pcSatBk = ViewBindings.findChildViewById(rootView, id);
      if (pcSatBk == null) {
        break missingId;
      }

      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      id = R.id.pcp_hue_bk;
      PadControlOnlyHueProgressView pcpHueBk = ViewBindings.findChildViewById(rootView, id);
      if (pcpHueBk == null) {
        break missingId;
      }

      id = R.id.pcp_option_hue;
      PadControlOnlyHueProgressView pcpOptionHue = ViewBindings.findChildViewById(rootView, id);
      if (pcpOptionHue == null) {
        break missingId;
      }

      id = R.id.pso_option_temp;
      PadSelectOptionGridView psoOptionTemp = ViewBindings.findChildViewById(rootView, id);
      if (psoOptionTemp == null) {
        break missingId;
      }

      id = R.id.pso_temp_bk;
      PadSelectOptionGridView psoTempBk = ViewBindings.findChildViewById(rootView, id);
      if (psoTempBk == null) {
        break missingId;
      }

      id = R.id.rv_color_block;
      RecyclerView rvColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvColorBlock == null) {
        break missingId;
      }

      id = R.id.sov_select_light_type;
      PadSelectOptionView sovSelectLightType = ViewBindings.findChildViewById(rootView, id);
      if (sovSelectLightType == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have returned a view.
      return new PadFxColorFadeInBinding((ConstraintLayout) rootView, ivMode1, ivMode2, ivMode3,
          llOptionHueSat, llOptionTemps, lyMode1, lyMode2, lyMode3, pcLightColorCount,
          pcLightColorLength, pcLightInt, pcOptionSat, pcPlay, pcSatBk, pcSpeed, pcpHueBk,
          pcpOptionHue, psoOptionTemp, psoTempBk, rvColorBlock, sovSelectLightType, tvDirection);
    }
    // Converts the failing ID to its full package:id/name form. The message then identifies the
    // absent view rather than showing only a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, not a layout-specific exception, so code
    // catching it must use that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
