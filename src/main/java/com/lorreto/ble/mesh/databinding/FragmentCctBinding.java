/*
 * Binds the fragment_cct layout by finding each id under a LinearLayout root and keeping the views
 * as final fields, with the brightness block held as its own IncludeLightBrightnessBinding.
 * inflate parses the layout and always goes through bind. bind checks all twenty-four ids in
 * alphabetical order and throws a NullPointerException naming the first one it cannot find. The
 * fields are set once in the private constructor, so a caller either gets every view or no binding
 * at all.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RLinearLayout;

/**
 * The CCT page: brightness, colour temperature, green/magenta, presets and the dimming curve modes.
 */
public final class FragmentCctBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type matches the cast
   * bind applies to the root after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View; bind builds it from the view whose id is
   * int_bright.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivAddGm;

  @NonNull
  public final ImageView ivAddTemp;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final ImageView ivMode4;

  @NonNull
  public final ImageView ivSubGm;

  @NonNull
  public final ImageView ivSubTemp;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyDimmingCurve;

  @NonNull
  public final LinearLayout lyGm;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  /**
   * RLinearLayout comes from the ruffian widget library. Each of the four ly_mode containers is
   * checked on its own, so all four must be present in the layout; a view hidden at runtime is
   * still found by id.
   */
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

  /**
   * Declared as plain SeekBar, so any SeekBar subclass under sb_gm binds, while sbTemp below needs
   * a FixSeekBar or subclass.
   */
  @NonNull
  public final SeekBar sbGm;

  @NonNull
  public final FixSeekBar sbTemp;

  @NonNull
  public final TextView tvCurveMode;

  @NonNull
  public final TextView tvGm;

  @NonNull
  public final TextView tvLightNum;

  @NonNull
  public final TextView tvTemp;

  private FragmentCctBinding(@NonNull LinearLayout rootView, @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivAddGm, @NonNull ImageView ivAddTemp, @NonNull ImageView ivMode1, @NonNull ImageView ivMode2, @NonNull ImageView ivMode3, @NonNull ImageView ivMode4, @NonNull ImageView ivSubGm, @NonNull ImageView ivSubTemp, @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyDimmingCurve, @NonNull LinearLayout lyGm, @NonNull LinearLayout lyLightSeekbar, @NonNull RLinearLayout lyMode1, @NonNull RLinearLayout lyMode2, @NonNull RLinearLayout lyMode3, @NonNull RLinearLayout lyMode4, @NonNull RecyclerView rvCct, @NonNull SeekBar sbGm, @NonNull FixSeekBar sbTemp, @NonNull TextView tvCurveMode, @NonNull TextView tvGm, @NonNull TextView tvLightNum, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.intBright = intBright;
    this.ivAddGm = ivAddGm;
    this.ivAddTemp = ivAddTemp;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivMode4 = ivMode4;
    this.ivSubGm = ivSubGm;
    this.ivSubTemp = ivSubTemp;
    this.lyColorNum = lyColorNum;
    this.lyDimmingCurve = lyDimmingCurve;
    this.lyGm = lyGm;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lyMode1 = lyMode1;
    this.lyMode2 = lyMode2;
    this.lyMode3 = lyMode3;
    this.lyMode4 = lyMode4;
    this.rvCct = rvCct;
    this.sbGm = sbGm;
    this.sbTemp = sbTemp;
    this.tvCurveMode = tvCurveMode;
    this.tvGm = tvGm;
    this.tvLightNum = tvLightNum;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
    // return parent, not the layout root that bind has to receive.
    View root = inflater.inflate(R.layout.fragment_cct, parent, false);
    // When true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is first found as a plain View under int_bright. If it is absent, the break
      // reports int_bright before anything inside it is examined.
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, and the wrapper, not the raw view, is what the
      // constructor receives.
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_add_gm;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of an unrelated class throws ClassCastException rather than taking the
      // break.
      ImageView ivAddGm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGm == null) {
        break missingId;
      }

      id = R.id.iv_add_temp;
      ImageView ivAddTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTemp == null) {
        break missingId;
      }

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

      id = R.id.iv_sub_gm;
      ImageView ivSubGm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGm == null) {
        break missingId;
      }

      id = R.id.iv_sub_temp;
      ImageView ivSubTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTemp == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_dimming_curve;
      LinearLayout lyDimmingCurve = ViewBindings.findChildViewById(rootView, id);
      if (lyDimmingCurve == null) {
        break missingId;
      }

      id = R.id.ly_gm;
      LinearLayout lyGm = ViewBindings.findChildViewById(rootView, id);
      if (lyGm == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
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

      id = R.id.sb_gm;
      SeekBar sbGm = ViewBindings.findChildViewById(rootView, id);
      if (sbGm == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      FixSeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.tv_curve_mode;
      TextView tvCurveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurveMode == null) {
        break missingId;
      }

      id = R.id.tv_gm;
      TextView tvGm = ViewBindings.findChildViewById(rootView, id);
      if (tvGm == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      TextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Eight ImageViews, four
      // LinearLayouts and four TextViews sit in runs of the same type, so a swap would still
      // compile and point a field at the wrong view.
      return new FragmentCctBinding((LinearLayout) rootView, binding_intBright, ivAddGm, ivAddTemp, ivMode1, ivMode2, ivMode3, ivMode4, ivSubGm, ivSubTemp, lyColorNum, lyDimmingCurve, lyGm, lyLightSeekbar, lyMode1, lyMode2, lyMode3, lyMode4, rvCct, sbGm, sbTemp, tvCurveMode, tvGm, tvLightNum, tvTemp);
    }
    // id still holds the failing lookup, and getResourceName turns it into the full
    // package:type/entry name, for example one ending in id/sb_gm if only sb_gm were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
