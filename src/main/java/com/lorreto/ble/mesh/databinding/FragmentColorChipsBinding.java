/*
 * Binds the views of the fragment_color_chips layout to typed public fields, so callers reach each
 * widget without their own lookups. An instance comes either from inflate, which inflates the
 * layout and hands its root to bind, or from bind applied to a view that is already inflated. bind
 * looks up each required child by ID in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that ID. Only when every lookup succeeds does it call
 * the private constructor. The brightness include is wrapped in its own
 * IncludeLightBrightnessBinding, and the root is cast to LinearLayout, so the layout's top view
 * must be of that type.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per bound view; all are assigned once in the constructor and never
 * reassigned, so a binding stays tied to the single view tree it was built from.
 */
public final class FragmentColorChipsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the View of the
   * ViewBinding contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etSearchChips;

  @NonNull
  public final REditText etSearchChipsV3;

  /**
   * A nested binding rather than a View: the include's root is found by ID and its own children
   * are then bound by IncludeLightBrightnessBinding.bind.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final ImageView ivSearchV3;

  @NonNull
  public final RLinearLayout lyBrandV3;

  @NonNull
  public final LinearLayout lyColorNum;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final LinearLayout lyFilterV3;

  @NonNull
  public final LinearLayout lyFilterV3Part;

  @NonNull
  public final LinearLayout lyLightAdjust;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final RLinearLayout lySearchV3;

  @NonNull
  public final RLinearLayout lySearchWhole;

  @NonNull
  public final LinearLayout lyShift;

  @NonNull
  public final RLinearLayout lySort;

  @NonNull
  public final RLinearLayout lySortV3;

  @NonNull
  public final RLinearLayout lySubclassV3;

  @NonNull
  public final RLinearLayout lyTemp;

  @NonNull
  public final RecyclerView rvColorChips;

  @NonNull
  public final SeekBar sbHueShift;

  @NonNull
  public final SeekBar sbLightValue;

  @NonNull
  public final SeekBar sbSaturation;

  @NonNull
  public final RTextView tv3200;

  @NonNull
  public final RTextView tv5600;

  @NonNull
  public final TextView tvAdjustSaturation;

  @NonNull
  public final RTextView tvBrandV3;

  @NonNull
  public final TextView tvHueShift;

  @NonNull
  public final RTextView tvLGel;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final TextView tvLightValue;

  @NonNull
  public final RTextView tvNumeric;

  @NonNull
  public final RTextView tvNumericV3;

  @NonNull
  public final RTextView tvRGel;

  @NonNull
  public final RTextView tvSubclassV3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private FragmentColorChipsBinding(@NonNull LinearLayout rootView, @NonNull REditText etSearchChips,
      @NonNull REditText etSearchChipsV3, @NonNull IncludeLightBrightnessBinding intBright,
      @NonNull ImageView ivSearchV3, @NonNull RLinearLayout lyBrandV3,
      @NonNull LinearLayout lyColorNum, @NonNull LinearLayout lyFilter,
      @NonNull LinearLayout lyFilterV3, @NonNull LinearLayout lyFilterV3Part,
      @NonNull LinearLayout lyLightAdjust, @NonNull LinearLayout lyLightSeekbar,
      @NonNull RLinearLayout lySearchV3, @NonNull RLinearLayout lySearchWhole,
      @NonNull LinearLayout lyShift, @NonNull RLinearLayout lySort,
      @NonNull RLinearLayout lySortV3, @NonNull RLinearLayout lySubclassV3,
      @NonNull RLinearLayout lyTemp, @NonNull RecyclerView rvColorChips,
      @NonNull SeekBar sbHueShift, @NonNull SeekBar sbLightValue, @NonNull SeekBar sbSaturation,
      @NonNull RTextView tv3200, @NonNull RTextView tv5600, @NonNull TextView tvAdjustSaturation,
      @NonNull RTextView tvBrandV3, @NonNull TextView tvHueShift, @NonNull RTextView tvLGel,
      @NonNull RTextView tvLightNum, @NonNull TextView tvLightValue, @NonNull RTextView tvNumeric,
      @NonNull RTextView tvNumericV3, @NonNull RTextView tvRGel, @NonNull RTextView tvSubclassV3) {
    this.rootView = rootView;
    this.etSearchChips = etSearchChips;
    this.etSearchChipsV3 = etSearchChipsV3;
    this.intBright = intBright;
    this.ivSearchV3 = ivSearchV3;
    this.lyBrandV3 = lyBrandV3;
    this.lyColorNum = lyColorNum;
    this.lyFilter = lyFilter;
    this.lyFilterV3 = lyFilterV3;
    this.lyFilterV3Part = lyFilterV3Part;
    this.lyLightAdjust = lyLightAdjust;
    this.lyLightSeekbar = lyLightSeekbar;
    this.lySearchV3 = lySearchV3;
    this.lySearchWhole = lySearchWhole;
    this.lyShift = lyShift;
    this.lySort = lySort;
    this.lySortV3 = lySortV3;
    this.lySubclassV3 = lySubclassV3;
    this.lyTemp = lyTemp;
    this.rvColorChips = rvColorChips;
    this.sbHueShift = sbHueShift;
    this.sbLightValue = sbLightValue;
    this.sbSaturation = sbSaturation;
    this.tv3200 = tv3200;
    this.tv5600 = tv5600;
    this.tvAdjustSaturation = tvAdjustSaturation;
    this.tvBrandV3 = tvBrandV3;
    this.tvHueShift = tvHueShift;
    this.tvLGel = tvLGel;
    this.tvLightNum = tvLightNum;
    this.tvLightValue = tvLightValue;
    this.tvNumeric = tvNumeric;
    this.tvNumericV3 = tvNumericV3;
    this.tvRGel = tvRGel;
    this.tvSubclassV3 = tvSubclassV3;
  }

  /**
   * Returns the same view that was passed to bind, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and the caller must add it to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when a parent is given; the parent is passed
    // only so the root's layout parameters are built for it. Attaching is done separately below,
    // so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_color_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the new root whether or not it was attached, so both inflate paths fail in the same
    // way if a required view is missing.
    return bind(root);
  }

  /**
   * Fills every field by ID lookups under rootView. The local id always holds the last ID tried,
   * which is what lets the code after the labelled block report the failing view.
   */
  @NonNull
  public static FragmentColorChipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break out of this block skips the return and falls through to the throw; the block has
    // no other way out than the return, so reaching the code after it always means a lookup
    // failed.
    missingId: {
      id = R.id.et_search_chips;
      // findChildViewById returns null when no view under rootView carries the ID, and that null
      // check is the only failure each step tests.
      REditText etSearchChips = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChips == null) {
        break missingId;
      }

      id = R.id.et_search_chips_v3;
      REditText etSearchChipsV3 = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChipsV3 == null) {
        break missingId;
      }

      // The include is looked up as a plain View, because its binding is built from it on the next
      // line.
      id = R.id.int_bright;
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      // Built at once, before the remaining lookups, so the include is bound even if a later
      // lookup then fails and the whole binding is thrown away.
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.iv_search_v3;
      ImageView ivSearchV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchV3 == null) {
        break missingId;
      }

      id = R.id.ly_brand_v3;
      RLinearLayout lyBrandV3 = ViewBindings.findChildViewById(rootView, id);
      if (lyBrandV3 == null) {
        break missingId;
      }

      id = R.id.ly_color_num;
      LinearLayout lyColorNum = ViewBindings.findChildViewById(rootView, id);
      if (lyColorNum == null) {
        break missingId;
      }

      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.ly_filter_v3;
      LinearLayout lyFilterV3 = ViewBindings.findChildViewById(rootView, id);
      if (lyFilterV3 == null) {
        break missingId;
      }

      id = R.id.ly_filter_v3_part;
      LinearLayout lyFilterV3Part = ViewBindings.findChildViewById(rootView, id);
      if (lyFilterV3Part == null) {
        break missingId;
      }

      id = R.id.ly_light_adjust;
      LinearLayout lyLightAdjust = ViewBindings.findChildViewById(rootView, id);
      if (lyLightAdjust == null) {
        break missingId;
      }

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.ly_search_v3;
      RLinearLayout lySearchV3 = ViewBindings.findChildViewById(rootView, id);
      if (lySearchV3 == null) {
        break missingId;
      }

      id = R.id.ly_search_whole;
      RLinearLayout lySearchWhole = ViewBindings.findChildViewById(rootView, id);
      if (lySearchWhole == null) {
        break missingId;
      }

      id = R.id.ly_shift;
      LinearLayout lyShift = ViewBindings.findChildViewById(rootView, id);
      if (lyShift == null) {
        break missingId;
      }

      // The order of these checks decides only which ID gets reported. For example, if both
      // ly_sort and tv_3200 were absent, ly_sort is checked first, the break happens there, and
      // the message names ly_sort.
      id = R.id.ly_sort;
      RLinearLayout lySort = ViewBindings.findChildViewById(rootView, id);
      if (lySort == null) {
        break missingId;
      }

      id = R.id.ly_sort_v3;
      RLinearLayout lySortV3 = ViewBindings.findChildViewById(rootView, id);
      if (lySortV3 == null) {
        break missingId;
      }

      id = R.id.ly_subclass_v3;
      RLinearLayout lySubclassV3 = ViewBindings.findChildViewById(rootView, id);
      if (lySubclassV3 == null) {
        break missingId;
      }

      id = R.id.ly_temp;
      RLinearLayout lyTemp = ViewBindings.findChildViewById(rootView, id);
      if (lyTemp == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      id = R.id.rv_color_chips;
      RecyclerView rvColorChips = ViewBindings.findChildViewById(rootView, id);
      if (rvColorChips == null) {
        break missingId;
      }

      id = R.id.sb_hue_shift;
      SeekBar sbHueShift = ViewBindings.findChildViewById(rootView, id);
      if (sbHueShift == null) {
        break missingId;
      }

      id = R.id.sb_light_value;
      SeekBar sbLightValue = ViewBindings.findChildViewById(rootView, id);
      if (sbLightValue == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.tv_3200;
      RTextView tv3200 = ViewBindings.findChildViewById(rootView, id);
      if (tv3200 == null) {
        break missingId;
      }

      id = R.id.tv_5600;
      RTextView tv5600 = ViewBindings.findChildViewById(rootView, id);
      if (tv5600 == null) {
        break missingId;
      }

      id = R.id.tv_adjust_saturation;
      TextView tvAdjustSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustSaturation == null) {
        break missingId;
      }

      id = R.id.tv_brand_v3;
      RTextView tvBrandV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandV3 == null) {
        break missingId;
      }

      id = R.id.tv_hue_shift;
      TextView tvHueShift = ViewBindings.findChildViewById(rootView, id);
      if (tvHueShift == null) {
        break missingId;
      }

      id = R.id.tv_l_gel;
      RTextView tvLGel = ViewBindings.findChildViewById(rootView, id);
      if (tvLGel == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_light_value;
      TextView tvLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLightValue == null) {
        break missingId;
      }

      id = R.id.tv_numeric;
      RTextView tvNumeric = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeric == null) {
        break missingId;
      }

      id = R.id.tv_numeric_v3;
      RTextView tvNumericV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumericV3 == null) {
        break missingId;
      }

      id = R.id.tv_r_gel;
      RTextView tvRGel = ViewBindings.findChildViewById(rootView, id);
      if (tvRGel == null) {
        break missingId;
      }

      id = R.id.tv_subclass_v3;
      RTextView tvSubclassV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubclassV3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new FragmentColorChipsBinding((LinearLayout) rootView, etSearchChips, etSearchChipsV3,
          binding_intBright, ivSearchV3, lyBrandV3, lyColorNum, lyFilter, lyFilterV3,
          lyFilterV3Part, lyLightAdjust, lyLightSeekbar, lySearchV3, lySearchWhole, lyShift,
          lySort, lySortV3, lySubclassV3, lyTemp, rvColorChips, sbHueShift, sbLightValue,
          sbSaturation, tv3200, tv5600, tvAdjustSaturation, tvBrandV3, tvHueShift, tvLGel,
          tvLightNum, tvLightValue, tvNumeric, tvNumericV3, tvRGel, tvSubclassV3);
    }
    // Turns the numeric ID into its package:type/name form, for example
    // "com.lorreto.ble.mesh:id/ly_temp", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException even though nothing was dereferenced. For example, if only
    // tv_subclass_v3 is missing, all earlier checks pass, id still holds R.id.tv_subclass_v3 at
    // the break, and the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
