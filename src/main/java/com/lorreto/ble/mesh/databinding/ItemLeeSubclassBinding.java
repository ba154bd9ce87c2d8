/*
 * Binds the ten views of the item_lee_subclass layout under its RLinearLayout root. inflate turns
 * the layout into a view tree and passes the root to bind. bind searches the root's descendants by
 * id: first the five LinearLayout containers, then the five TextViews. The first view that cannot
 * be found ends the search with a NullPointerException naming that id. Only when all ten are
 * present is the root cast and the views stored in final fields, so callers can use any field
 * without a null check.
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

public final class ItemLeeSubclassBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view passed to bind, cast to RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Each LinearLayout field has a TextView field with the same suffix (600Series, 700Series,
   * ColorCorrection, ColorFilters, Cosmetic). This class only looks the pairs up and does nothing
   * to link them.
   */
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

  /**
   * The constructor is private, so instances come only from bind, and only after all ten lookups
   * have returned non-null views.
   */
  private ItemLeeSubclassBinding(@NonNull RLinearLayout rootView,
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

  /**
   * This overload passes a null parent and false, so the root is neither given container layout
   * parameters nor attached.
   */
  @NonNull
  public static ItemLeeSubclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the inflated root is added to it
   * directly.
   */
  @NonNull
  public static ItemLeeSubclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. bind
    // relies on this, because it searches below that root and casts it.
    View root = inflater.inflate(R.layout.item_lee_subclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeeSubclassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view in this order.
    // If both ly_cosmetic and tv_600_series are absent, the error names ly_cosmetic, because the
    // containers are checked before the text views.
    missingId: {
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

      // The cast runs only after every lookup has succeeded, so a root of the wrong type surfaces
      // as ClassCastException, not as a missing-view error.
      return new ItemLeeSubclassBinding((RLinearLayout) rootView, ly600Series, ly700Series,
          lyColorCorrection, lyColorFilters, lyCosmetic, tv600Series, tv700Series, tvColorCorrection,
          tvColorFilters, tvCosmetic);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/tv_color_filters, so the message identifies the view without needing the id's number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
