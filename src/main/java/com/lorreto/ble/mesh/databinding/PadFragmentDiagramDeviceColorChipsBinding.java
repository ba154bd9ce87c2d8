/*
 * Gives typed access to the 33 named child views of the color-chips layout, plus its
 * ConstraintLayout root, so callers need no repeated view lookups. Both inflate methods build the
 * view tree and then pass it to bind, and bind is also the entry point for a tree that is already
 * inflated. bind finds each child by ID in a fixed order and hands them all to the private
 * constructor, which stores them in final fields. If any required child is absent, bind throws
 * instead of returning a partly filled object, so every field of a returned instance is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PadFragmentDiagramDeviceColorChipsBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind. The cast to ConstraintLayout happens only after every
   * child lookup has succeeded, so a wrong root type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child found under its matching ID in bind. None is null once
   * the constructor returns, because bind throws on the first missing view.
   */
  @NonNull
  public final REditText etSearchChips;

  @NonNull
  public final REditText etSearchChipsV3;

  @NonNull
  public final ImageView ivSearchV3;

  @NonNull
  public final LinearLayout llColorChipTitle;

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

  /**
   * Only the reference is kept here. This class never sets an adapter or a layout manager on it,
   * so the caller must do that before any items can appear.
   */
  @NonNull
  public final RecyclerView rvColorChips;

  /**
   * Ranges and listeners for the three SeekBars come from the layout file or the caller, since
   * this class only stores them.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, for example eleven of them are RTextView or RLinearLayout, so
   * swapping two in the call would still compile and would silently wire the wrong views.
   */
  private PadFragmentDiagramDeviceColorChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etSearchChips, @NonNull REditText etSearchChipsV3,
      @NonNull ImageView ivSearchV3, @NonNull LinearLayout llColorChipTitle,
      @NonNull RLinearLayout lyBrandV3, @NonNull LinearLayout lyColorNum,
      @NonNull LinearLayout lyFilter, @NonNull LinearLayout lyFilterV3,
      @NonNull LinearLayout lyFilterV3Part, @NonNull LinearLayout lyLightAdjust,
      @NonNull LinearLayout lyLightSeekbar, @NonNull RLinearLayout lySearchV3,
      @NonNull RLinearLayout lySearchWhole, @NonNull LinearLayout lyShift,
      @NonNull RLinearLayout lySort, @NonNull RLinearLayout lySortV3,
      @NonNull RLinearLayout lySubclassV3, @NonNull RLinearLayout lyTemp,
      @NonNull RecyclerView rvColorChips, @NonNull SeekBar sbHueShift,
      @NonNull SeekBar sbLightValue, @NonNull SeekBar sbSaturation, @NonNull RTextView tv3200,
      @NonNull RTextView tv5600, @NonNull TextView tvAdjustSaturation,
      @NonNull RTextView tvBrandV3, @NonNull TextView tvHueShift, @NonNull RTextView tvLGel,
      @NonNull TextView tvLightValue, @NonNull RTextView tvNumeric, @NonNull RTextView tvNumericV3,
      @NonNull RTextView tvRGel, @NonNull RTextView tvSubclassV3) {
    this.rootView = rootView;
    this.etSearchChips = etSearchChips;
    this.etSearchChipsV3 = etSearchChipsV3;
    this.ivSearchV3 = ivSearchV3;
    this.llColorChipTitle = llColorChipTitle;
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
    this.tvLightValue = tvLightValue;
    this.tvNumeric = tvNumeric;
    this.tvNumericV3 = tvNumericV3;
    this.tvRGel = tvRGel;
    this.tvSubclassV3 = tvSubclassV3;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. As a result, the layout params declared on the root element of the
   * XML are not resolved against any container; use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static PadFragmentDiagramDeviceColorChipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadFragmentDiagramDeviceColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attachToParent is true. The parent is still used to
    // build layout params, but the view is added manually below. With true, LayoutInflater would
    // return the parent instead of the new root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.pad_fragment_diagram_device_color_chips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // All lookup and checking happens in bind, so inflating and binding an existing tree give the
    // same result for the same layout.
    return bind(root);
  }

  @NonNull
  public static PadFragmentDiagramDeviceColorChipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block lets any failed lookup jump past the return with id still holding the ID
    // that failed. The code after the block turns that ID into the error message.
    missingId: {
      id = R.id.et_search_chips;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. The view's type comes from the local variable, so a view of
      // another class under this ID throws ClassCastException here rather than giving null.
      REditText etSearchChips = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChips == null) {
        break missingId;
      }

      id = R.id.et_search_chips_v3;
      REditText etSearchChipsV3 = ViewBindings.findChildViewById(rootView, id);
      if (etSearchChipsV3 == null) {
        break missingId;
      }

      id = R.id.iv_search_v3;
      ImageView ivSearchV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchV3 == null) {
        break missingId;
      }

      id = R.id.ll_color_chip_title;
      LinearLayout llColorChipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llColorChipTitle == null) {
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

      // Lookups run in field order, and id is reassigned before each one, so after a break it
      // names exactly the view that was not found.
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

      // This is the last lookup. Passing it is what makes the return below reachable.
      id = R.id.tv_subclass_v3;
      RTextView tvSubclassV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubclassV3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast assumes bind was
      // given the layout's own root, as the inflate methods do.
      return new PadFragmentDiagramDeviceColorChipsBinding((ConstraintLayout) rootView,
          etSearchChips, etSearchChipsV3, ivSearchV3, llColorChipTitle, lyBrandV3, lyColorNum,
          lyFilter, lyFilterV3, lyFilterV3Part, lyLightAdjust, lyLightSeekbar, lySearchV3,
          lySearchWhole, lyShift, lySort, lySortV3, lySubclassV3, lyTemp, rvColorChips, sbHueShift,
          sbLightValue, sbSaturation, tv3200, tv5600, tvAdjustSaturation, tvBrandV3, tvHueShift,
          tvLGel, tvLightValue, tvNumeric, tvNumericV3, tvRGel, tvSubclassV3);
    }
    // Converts the failed numeric ID into its resource name for the message. For example, a
    // missing tv_r_gel view gives a message ending in a name of the form package:id/tv_r_gel.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. It surfaces when the layout file and this class
    // disagree on which IDs exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
