/*
 * Holds typed references to the 21 views of the pad_fx_color_chase layout, which has a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods
 * or pass an already inflated tree to bind, and both paths end in bind. bind looks up each view by
 * ID below the root and calls the private constructor only once every lookup has succeeded. A
 * binding that is returned therefore has every final field set, and getRoot exposes the root for
 * placing on screen.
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

public final class PadFxColorChaseBinding implements ViewBinding {
  /**
   * Cast from the View given to bind. A layout whose root is not a ConstraintLayout passes all the
   * lookups and then fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivMode1 to ivMode3 and lyMode1 to lyMode3 are each looked up on their own. Removing any one of
   * these IDs from the layout makes bind throw, even if the other five are present.
   */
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

  @NonNull
  public final RLinearLayout lyMode1;

  @NonNull
  public final RLinearLayout lyMode2;

  @NonNull
  public final RLinearLayout lyMode3;

  /**
   * The six PadControlProgressView fields share one type, so type checks cannot catch two of their
   * IDs being swapped in the layout. Each field is tied to its own ID only by the lookup in bind.
   */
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

  @NonNull
  public final PadControlProgressView pcSpeed;

  @NonNull
  public final PadControlOnlyHueProgressView pcpOptionHue;

  /**
   * psoOptionRealMode and sovSelectLightType are PadSelectOptionView, but psoOptionTemp is a
   * PadSelectOptionGridView. If the layout changes one of these views to another class, the typed
   * assignment in bind throws a ClassCastException rather than returning null.
   */
  @NonNull
  public final PadSelectOptionView psoOptionRealMode;

  @NonNull
  public final PadSelectOptionGridView psoOptionTemp;

  @NonNull
  public final RecyclerView rvColorBlock;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvRealModel;

  /**
   * Private, so bind is the only way to build a binding. It stores each reference as given and
   * checks nothing itself, relying on bind having already rejected every missing view.
   */
  private PadFxColorChaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
      @NonNull LinearLayoutCompat llOptionHueSat, @NonNull LinearLayoutCompat llOptionTemps,
      @NonNull RLinearLayout lyMode1, @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3,
      @NonNull PadControlProgressView pcLightColorCount,
      @NonNull PadControlProgressView pcLightColorLength,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadControlProgressView pcOptionSat,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcSpeed,
      @NonNull PadControlOnlyHueProgressView pcpOptionHue,
      @NonNull PadSelectOptionView psoOptionRealMode,
      @NonNull PadSelectOptionGridView psoOptionTemp, @NonNull RecyclerView rvColorBlock,
      @NonNull PadSelectOptionView sovSelectLightType, @NonNull TextView tvDirection,
      @NonNull TextView tvRealModel) {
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
    this.pcSpeed = pcSpeed;
    this.pcpOptionHue = pcpOptionHue;
    this.psoOptionRealMode = psoOptionRealMode;
    this.psoOptionTemp = psoOptionTemp;
    this.rvColorBlock = rvColorBlock;
    this.sovSelectLightType = sovSelectLightType;
    this.tvDirection = tvDirection;
    this.tvRealModel = tvRealModel;
  }

  /**
   * Returns the same ConstraintLayout that bind received. It does not inflate the layout again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. With no parent the inflater cannot turn the
   * root's layout attributes into layout params, so the root has none until it is added to a
   * container.
   */
  @NonNull
  public static PadFxColorChaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   * When attachToParent is false, parent only supplies the layout params for the root.
   */
  @NonNull
  public static PadFxColorChaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than the parent. bind
    // then always receives the root, and attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.pad_fx_color_chase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are checked in the fixed order of the fields, and the search stops at the first
   * failure. A layout missing several IDs therefore reports only the earliest of them in this
   * order.
   */
  @NonNull
  public static PadFxColorChaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found rather
      // than the last one that was found.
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

      id = R.id.pc_speed;
      PadControlProgressView pcSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pcSpeed == null) {
        break missingId;
      }

      id = R.id.pcp_option_hue;
      PadControlOnlyHueProgressView pcpOptionHue = ViewBindings.findChildViewById(rootView, id);
      if (pcpOptionHue == null) {
        break missingId;
      }

      id = R.id.pso_option_real_mode;
      PadSelectOptionView psoOptionRealMode = ViewBindings.findChildViewById(rootView, id);
      if (psoOptionRealMode == null) {
        break missingId;
      }

      id = R.id.pso_option_temp;
      PadSelectOptionGridView psoOptionTemp = ViewBindings.findChildViewById(rootView, id);
      if (psoOptionTemp == null) {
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

      id = R.id.tv_real_model;
      TextView tvRealModel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealModel == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have returned a view.
      return new PadFxColorChaseBinding((ConstraintLayout) rootView, ivMode1, ivMode2, ivMode3,
          llOptionHueSat, llOptionTemps, lyMode1, lyMode2, lyMode3, pcLightColorCount,
          pcLightColorLength, pcLightInt, pcOptionSat, pcPlay, pcSpeed, pcpOptionHue,
          psoOptionRealMode, psoOptionTemp, rvColorBlock, sovSelectLightType, tvDirection,
          tvRealModel);
    }
    // Suppose the layout lacked only tv_real_model. id still holds R.id.tv_real_model here, and
    // getResourceName gives its full package:id/tv_real_model name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced, so
    // callers that catch it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
