/*
 * Binds an RLinearLayout panel that contains five LinearLayouts and five TextViews, and exposes
 * all ten children as public final fields. The inflate overloads create the tree and pass it to
 * bind, which finds the containers first and then the labels, each by ID, and throws, naming the
 * first one that is absent. Every lookup must succeed before the constructor runs, so a returned
 * binding never holds a null field. The root is cast only after all the lookups, so a wrong root
 * type shows up as a ClassCastException.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemLeeSubclassBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout ly600Series;

  @NonNull
  public final LinearLayout ly700Series;

  @NonNull
  public final LinearLayout lyColorCorrection;

  @NonNull
  public final LinearLayout lyColorFilters;

  @NonNull
  public final LinearLayout lyCosmetic;

  /**
   * The TextViews are separate fields from the LinearLayouts and bind finds them by their own IDs,
   * so this class assumes nothing about which layout contains which label.
   */
  @NonNull
  public final TextView tv600Series;

  @NonNull
  public final TextView tv700Series;

  @NonNull
  public final TextView tvColorCorrection;

  @NonNull
  public final TextView tvColorFilters;

  @NonNull
  public final TextView tvCosmetic;

  private PadItemLeeSubclassBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout ly600Series, @NonNull LinearLayout ly700Series,
      @NonNull LinearLayout lyColorCorrection, @NonNull LinearLayout lyColorFilters,
      @NonNull LinearLayout lyCosmetic, @NonNull TextView tv600Series,
      @NonNull TextView tv700Series, @NonNull TextView tvColorCorrection,
      @NonNull TextView tvColorFilters, @NonNull TextView tvCosmetic) {
    this.rootView = rootView;
    this.ly600Series = ly600Series;
    this.ly700Series = ly700Series;
    this.lyColorCorrection = lyColorCorrection;
    this.lyColorFilters = lyColorFilters;
    this.lyCosmetic = lyCosmetic;
    this.tv600Series = tv600Series;
    this.tv700Series = tv700Series;
    this.tvColorCorrection = tvColorCorrection;
    this.tvColorFilters = tvColorFilters;
    this.tvCosmetic = tvCosmetic;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemLeeSubclassBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates the view detached: with no parent there are no parent-derived layout params
    // for the RLinearLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemLeeSubclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pad_item_lee_subclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemLeeSubclassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order. If a layout is missing both ly_cosmetic and
      // tv_cosmetic, the message names ly_cosmetic because it is tried first.
      id = R.id.ly_600_series;
      LinearLayout ly600Series = ViewBindings.findChildViewById(rootView, id);
      if (ly600Series == null) {
        break missingId;
      }

      id = R.id.ly_700_series;
      LinearLayout ly700Series = ViewBindings.findChildViewById(rootView, id);
      if (ly700Series == null) {
        break missingId;
      }

      id = R.id.ly_color_correction;
      LinearLayout lyColorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (lyColorCorrection == null) {
        break missingId;
      }

      id = R.id.ly_color_filters;
      LinearLayout lyColorFilters = ViewBindings.findChildViewById(rootView, id);
      if (lyColorFilters == null) {
        break missingId;
      }

      id = R.id.ly_cosmetic;
      LinearLayout lyCosmetic = ViewBindings.findChildViewById(rootView, id);
      if (lyCosmetic == null) {
        break missingId;
      }

      // From here on the labels are looked up; reaching this line means all five LinearLayouts
      // were found.
      id = R.id.tv_600_series;
      TextView tv600Series = ViewBindings.findChildViewById(rootView, id);
      if (tv600Series == null) {
        break missingId;
      }

      id = R.id.tv_700_series;
      TextView tv700Series = ViewBindings.findChildViewById(rootView, id);
      if (tv700Series == null) {
        break missingId;
      }

      id = R.id.tv_color_correction;
      TextView tvColorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCorrection == null) {
        break missingId;
      }

      id = R.id.tv_color_filters;
      TextView tvColorFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvColorFilters == null) {
        break missingId;
      }

      id = R.id.tv_cosmetic;
      TextView tvCosmetic = ViewBindings.findChildViewById(rootView, id);
      if (tvCosmetic == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The ten views fall
      // into two groups of one type each, so swapping two views of the same type would still
      // compile.
      return new PadItemLeeSubclassBinding((RLinearLayout) rootView, ly600Series, ly700Series,
          lyColorCorrection, lyColorFilters, lyCosmetic, tv600Series, tv700Series,
          tvColorCorrection, tvColorFilters, tvCosmetic);
    }
    // getResourceName returns the full package:type/entry form, so the message points at exactly
    // one layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
