/*
 * Holds typed references to the root ConstraintLayout and nineteen child views of the
 * pad_fx_color_flow layout, so callers reach them without repeated ID lookups. Both inflate
 * overloads end in bind, which resolves every child by ID and builds the instance only when all
 * nineteen are found. Otherwise it throws, naming the first ID it could not find. The object keeps
 * no state beyond these final references, so each inflated copy of the layout needs its own bind.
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

public final class PadFxColorFlowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null. The only constructor is private, and bind calls
   * it only after each lookup returned a view.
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

  @NonNull
  public final PadSelectOptionGridView psoOptionTemp;

  @NonNull
  public final RecyclerView rvColorBlock;

  @NonNull
  public final PadSelectOptionView sovSelectLightType;

  @NonNull
  public final TextView tvDirection;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores the
   * references without checking them and relies on bind's null checks.
   */
  private PadFxColorFlowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMode1,
      @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
      @NonNull LinearLayoutCompat llOptionHueSat, @NonNull LinearLayoutCompat llOptionTemps,
      @NonNull RLinearLayout lyMode1, @NonNull RLinearLayout lyMode2,
      @NonNull RLinearLayout lyMode3, @NonNull PadControlProgressView pcLightColorCount,
      @NonNull PadControlProgressView pcLightColorLength,
      @NonNull PadControlProgressView pcLightInt, @NonNull PadControlProgressView pcOptionSat,
      @NonNull PadFxControlPlayView pcPlay, @NonNull PadControlProgressView pcSpeed,
      @NonNull PadControlOnlyHueProgressView pcpOptionHue,
      @NonNull PadSelectOptionGridView psoOptionTemp, @NonNull RecyclerView rvColorBlock,
      @NonNull PadSelectOptionView sovSelectLightType, @NonNull TextView tvDirection) {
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
    this.psoOptionTemp = psoOptionTemp;
    this.rvColorBlock = rvColorBlock;
    this.sovSelectLightType = sovSelectLightType;
    this.tvDirection = tvDirection;
  }

  /**
   * Returns the same root object on every call. If inflate ran without attachToParent, adding it
   * to a container is the caller's job.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes get no LayoutParams. The result
   * is detached until the caller adds it somewhere.
   */
  @NonNull
  public static PadFxColorFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static PadFxColorFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent is still passed so the root gets
    // LayoutParams built for that parent's type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.pad_fx_color_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PadFxColorFlowBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first missing one, id holds its resource ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still set, skipping the constructor.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookup order decides which ID is reported. If both iv_mode2 and tv_direction are missing,
      // the break happens at the second lookup, later ones never run, and the message names
      // iv_mode2.
      id = R.id.iv_mode1;
      // findChildViewById returns null when the ID is absent, and its return type is inferred from
      // the variable. So a view of another class under this ID fails with ClassCastException, not
      // the NullPointerException below.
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

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new PadFxColorFlowBinding((ConstraintLayout) rootView, ivMode1, ivMode2, ivMode3,
          llOptionHueSat, llOptionTemps, lyMode1, lyMode2, lyMode3, pcLightColorCount,
          pcLightColorLength, pcLightInt, pcOptionSat, pcPlay, pcSpeed, pcpOptionHue, psoOptionTemp,
          rvColorBlock, sovSelectLightType, tvDirection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
