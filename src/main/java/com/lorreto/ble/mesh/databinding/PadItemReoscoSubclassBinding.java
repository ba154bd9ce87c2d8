/*
 * Binds an item layout that has an RLinearLayout root holding four LinearLayouts and four
 * TextViews. inflate produces the view tree and calls bind. bind resolves all four LinearLayouts
 * first and then all four TextViews, in that order, and throws for the first id it cannot find.
 * The resulting object just holds the nine references, the root included.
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

public final class PadItemReoscoSubclassBinding implements ViewBinding {
  /**
   * Root of the item, typed as RLinearLayout so getRoot() returns that type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyCalcolor;

  @NonNull
  public final LinearLayout lyCinelux;

  @NonNull
  public final LinearLayout lyColorCorrection;

  @NonNull
  public final LinearLayout lyStoraro;

  @NonNull
  public final TextView tvCalcolor;

  @NonNull
  public final TextView tvCinelux;

  @NonNull
  public final TextView tvColorCorrection;

  @NonNull
  public final TextView tvStoraro;

  /**
   * Private; bind is the only caller and passes only views its lookups found.
   */
  private PadItemReoscoSubclassBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout lyCalcolor, @NonNull LinearLayout lyCinelux,
      @NonNull LinearLayout lyColorCorrection, @NonNull LinearLayout lyStoraro,
      @NonNull TextView tvCalcolor, @NonNull TextView tvCinelux,
      @NonNull TextView tvColorCorrection, @NonNull TextView tvStoraro) {
    this.rootView = rootView;
    this.lyCalcolor = lyCalcolor;
    this.lyCinelux = lyCinelux;
    this.lyColorCorrection = lyColorCorrection;
    this.lyStoraro = lyStoraro;
    this.tvCalcolor = tvCalcolor;
    this.tvCinelux = tvCinelux;
    this.tvColorCorrection = tvColorCorrection;
    this.tvStoraro = tvStoraro;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemReoscoSubclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemReoscoSubclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent decides separately whether the root is
    // added.
    View root = inflater.inflate(R.layout.pad_item_reosco_subclass, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemReoscoSubclassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id at the missing
    // view's id.
    missingId: {
      // LinearLayouts are looked up before TextViews, so if one of each is missing, the
      // LinearLayout's id is the one reported.
      id = R.id.ly_calcolor;
      LinearLayout lyCalcolor = ViewBindings.findChildViewById(rootView, id);
      if (lyCalcolor == null) {
        break missingId;
      }

      id = R.id.ly_cinelux;
      LinearLayout lyCinelux = ViewBindings.findChildViewById(rootView, id);
      if (lyCinelux == null) {
        break missingId;
      }

      id = R.id.ly_color_correction;
      LinearLayout lyColorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (lyColorCorrection == null) {
        break missingId;
      }

      id = R.id.ly_storaro;
      LinearLayout lyStoraro = ViewBindings.findChildViewById(rootView, id);
      if (lyStoraro == null) {
        break missingId;
      }

      // TextView lookups start here, after all four LinearLayouts have been found.
      id = R.id.tv_calcolor;
      TextView tvCalcolor = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcolor == null) {
        break missingId;
      }

      id = R.id.tv_cinelux;
      TextView tvCinelux = ViewBindings.findChildViewById(rootView, id);
      if (tvCinelux == null) {
        break missingId;
      }

      id = R.id.tv_color_correction;
      TextView tvColorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCorrection == null) {
        break missingId;
      }

      id = R.id.tv_storaro;
      TextView tvStoraro = ViewBindings.findChildViewById(rootView, id);
      if (tvStoraro == null) {
        break missingId;
      }

      // A root that is not an RLinearLayout throws ClassCastException at this cast, after all
      // eight lookups passed.
      return new PadItemReoscoSubclassBinding((RLinearLayout) rootView, lyCalcolor, lyCinelux,
          lyColorCorrection, lyStoraro, tvCalcolor, tvCinelux, tvColorCorrection, tvStoraro);
    }
    // Builds the message from the resource name of the last id tried, which is the one whose
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
