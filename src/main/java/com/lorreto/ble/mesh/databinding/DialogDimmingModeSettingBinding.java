/*
 * Maps the dialog_dimming_mode_setting layout onto one object holding the root LinearLayout and 26
 * typed child references. Among these children are a ColorBarView, a FixSeekBar, two SeekBars, ten
 * ImageViews, six RTextViews and several layouts. inflate builds the view tree and always finishes
 * in bind, which can also be used on a tree inflated elsewhere. bind checks every child in turn
 * and either returns a fully populated instance or throws, so callers never see a partly bound
 * object. All fields are final and set once in the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogDimmingModeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's top
   * element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView cbColor;

  /**
   * The iv_add_* and iv_sub_* ImageViews come in four pairs, for color, gm, hue and saturation.
   * This class only holds them and attaches no listeners to any of them.
   */
  @NonNull
  public final ImageView ivAddColor;

  @NonNull
  public final ImageView ivAddGm;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivHueColor;

  @NonNull
  public final ImageView ivSubColor;

  @NonNull
  public final ImageView ivSubGm;

  @NonNull
  public final ImageView ivSubHue;

  @NonNull
  public final ImageView ivSubSaturation;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyComplete;

  @NonNull
  public final LinearLayout lyGm;

  @NonNull
  public final LinearLayout lyHue;

  @NonNull
  public final RelativeLayout lyLightParameter;

  @NonNull
  public final RLinearLayout lyLightType;

  @NonNull
  public final FixSeekBar sbColorNum;

  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final RTextView tvCct;

  @NonNull
  public final RTextView tvColorHue;

  @NonNull
  public final RTextView tvColorNum;

  @NonNull
  public final RTextView tvGm;

  @NonNull
  public final RTextView tvHsi;

  @NonNull
  public final RTextView tvSaturation;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views in
   * the same order as these parameters. A parameter added here also needs a matching lookup and
   * null check in bind.
   */
  private DialogDimmingModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ColorBarView cbColor, @NonNull ImageView ivAddColor, @NonNull ImageView ivAddGm,
      @NonNull ImageView ivAddHue, @NonNull ImageView ivAddSaturation, @NonNull ImageView ivColor,
      @NonNull ImageView ivHueColor, @NonNull ImageView ivSubColor, @NonNull ImageView ivSubGm,
      @NonNull ImageView ivSubHue, @NonNull ImageView ivSubSaturation,
      @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyComplete,
      @NonNull LinearLayout lyGm, @NonNull LinearLayout lyHue,
      @NonNull RelativeLayout lyLightParameter, @NonNull RLinearLayout lyLightType,
      @NonNull FixSeekBar sbColorNum, @NonNull SeekBar sbGm, @NonNull SeekBar sbSaturation,
      @NonNull RTextView tvCct, @NonNull RTextView tvColorHue, @NonNull RTextView tvColorNum,
      @NonNull RTextView tvGm, @NonNull RTextView tvHsi, @NonNull RTextView tvSaturation) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.ivAddColor = ivAddColor;
    this.ivAddGm = ivAddGm;
    this.ivAddHue = ivAddHue;
    this.ivAddSaturation = ivAddSaturation;
    this.ivColor = ivColor;
    this.ivHueColor = ivHueColor;
    this.ivSubColor = ivSubColor;
    this.ivSubGm = ivSubGm;
    this.ivSubHue = ivSubHue;
    this.ivSubSaturation = ivSubSaturation;
    this.lyColorNum = lyColorNum;
    this.lyComplete = lyComplete;
    this.lyGm = lyGm;
    this.lyHue = lyHue;
    this.lyLightParameter = lyLightParameter;
    this.lyLightType = lyLightType;
    this.sbColorNum = sbColorNum;
    this.sbGm = sbGm;
    this.sbSaturation = sbSaturation;
    this.tvCct = tvCct;
    this.tvColorHue = tvColorHue;
    this.tvColorNum = tvColorNum;
    this.tvGm = tvGm;
    this.tvHsi = tvHsi;
    this.tvSaturation = tvSaturation;
  }

  /**
   * Returns the concrete LinearLayout type rather than View, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static DialogDimmingModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDimmingModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent generate layout params for the root without adding it.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_dimming_mode_setting, parent, false);
    if (attachToParent) {
      // addView keeps the layout params set during inflation. This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDimmingModeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 26 lookups first stores its ID in id and breaks out on null, skipping the rest.
    // Lookups run in alphabetical order of resource name, so when several views are missing only
    // the first in that order is reported. For example, if ly_gm is missing, the lookups from
    // cb_color through ly_complete have already succeeded, id equals R.id.ly_gm, and the message
    // names that entry.
    missingId: {
      id = R.id.cb_color;
      ColorBarView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.iv_add_color;
      ImageView ivAddColor = ViewBindings.findChildViewById(rootView, id);
      if (ivAddColor == null) {
        break missingId;
      }

      id = R.id.iv_add_gm;
      ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGm == null) {
        break missingId;
      }

      id = R.id.iv_add_hue;
      ImageView ivAddHue = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHue == null) {
        break missingId;
      }

      id = R.id.iv_add_saturation;
      ImageView ivAddSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSaturation == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_hue_color;
      ImageView ivHueColor = ViewBindings.findChildViewById(rootView, id);
      if (ivHueColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_color;
      ImageView ivSubColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubColor == null) {
        break missingId;
      }

      id = R.id.iv_sub_gm;
      ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGm == null) {
        break missingId;
      }

      id = R.id.iv_sub_hue;
      ImageView ivSubHue = ViewBindings.findChildViewById(rootView, id);
      if (ivSubHue == null) {
        break missingId;
      }

      id = R.id.iv_sub_saturation;
      ImageView ivSubSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSaturation == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_complete;
      LinearLayout lyComplete = ViewBindings.findChildViewById(rootView, id);
      if (lyComplete == null) {
        break missingId;
      }

      id = R.id.ly_gm;
      LinearLayout lyGm = ViewBindings.findChildViewById(rootView, id);
      if (lyGm == null) {
        break missingId;
      }

      id = R.id.ly_hue;
      LinearLayout lyHue = ViewBindings.findChildViewById(rootView, id);
      if (lyHue == null) {
        break missingId;
      }

      id = R.id.ly_light_parameter;
      RelativeLayout lyLightParameter = ViewBindings.findChildViewById(rootView, id);
      if (lyLightParameter == null) {
        break missingId;
      }

      id = R.id.ly_light_type;
      RLinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
      if (lyLightType == null) {
        break missingId;
      }

      id = R.id.sb_color_num;
      // The generic lookup takes FixSeekBar from this declaration. A plain SeekBar under
      // sb_color_num would therefore fail here with a ClassCastException rather than with the
      // missing-ID exception.
      FixSeekBar sbColorNum = ViewBindings.findChildViewById(rootView, id);
      if (sbColorNum == null) {
        break missingId;
      }

      id = R.id.sb_gm;
      SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.tv_cct;
      RTextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      id = R.id.tv_color_hue;
      RTextView tvColorHue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHue == null) {
        break missingId;
      }

      id = R.id.tv_color_num;
      RTextView tvColorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNum == null) {
        break missingId;
      }

      id = R.id.tv_gm;
      RTextView tvGm = ViewBindings.findChildViewById(rootView, id);
      if (tvGm == null) {
        break missingId;
      }

      id = R.id.tv_hsi;
      RTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
      if (tvHsi == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      RTextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // arguments share a type, such as the ten ImageViews and six RTextViews, so a swap would
      // still compile but wire the wrong view to a field.
      return new DialogDimmingModeSettingBinding((LinearLayout) rootView, cbColor, ivAddColor,
          ivAddGm, ivAddHue, ivAddSaturation, ivColor, ivHueColor, ivSubColor, ivSubGm, ivSubHue,
          ivSubSaturation, lyColorNum, lyComplete, lyGm, lyHue, lyLightParameter, lyLightType,
          sbColorNum, sbGm, sbSaturation, tvCct, tvColorHue, tvColorNum, tvGm, tvHsi, tvSaturation);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
