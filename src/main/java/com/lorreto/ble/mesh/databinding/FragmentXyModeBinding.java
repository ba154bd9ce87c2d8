/*
 * Binds the views of the fragment_xy_mode layout, whose root is a NestedScrollView, into final
 * fields so callers can reach them without repeated lookups. Both inflate overloads end in bind,
 * which also works on an already inflated view. bind looks up each child by ID and passes the
 * results to the private constructor. Seven children are required, and a missing one raises a
 * NullPointerException that names its ID. The other four (seekbarX, seekbarY, tvPhoneLandX and
 * tvPhoneLandY) are stored as null when absent, so code using them must check first.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;
import com.lorreto.ble.mesh.view.CoordinateView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;
import com.ruffian.library.widget.RTextView;

public final class FragmentXyModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CoordinateView coordinateView;

  /**
   * Null when the inflated layout has no seekbar_x; seekbarY, tvPhoneLandX and tvPhoneLandY follow
   * the same rule.
   */
  @Nullable
  public final CommonSlideControlView seekbarX;

  @Nullable
  public final CommonSlideControlView seekbarY;

  @NonNull
  public final RTextView tv2020;

  @NonNull
  public final RTextView tv709;

  @NonNull
  public final RTextView tvBlackBody;

  @NonNull
  public final RTextView tvGamut;

  @NonNull
  public final RTextView tvP3;

  @Nullable
  public final RTextView tvPhoneLandX;

  @Nullable
  public final RTextView tvPhoneLandY;

  @NonNull
  public final CIE1931ColorPickerView xy;

  private FragmentXyModeBinding(@NonNull NestedScrollView rootView,
      @NonNull CoordinateView coordinateView, @Nullable CommonSlideControlView seekbarX,
      @Nullable CommonSlideControlView seekbarY, @NonNull RTextView tv2020, @NonNull RTextView tv709,
      @NonNull RTextView tvBlackBody, @NonNull RTextView tvGamut, @NonNull RTextView tvP3,
      @Nullable RTextView tvPhoneLandX, @Nullable RTextView tvPhoneLandY,
      @NonNull CIE1931ColorPickerView xy) {
    this.rootView = rootView;
    this.coordinateView = coordinateView;
    this.seekbarX = seekbarX;
    this.seekbarY = seekbarY;
    this.tv2020 = tv2020;
    this.tv709 = tv709;
    this.tvBlackBody = tvBlackBody;
    this.tvGamut = tvGamut;
    this.tvP3 = tvP3;
    this.tvPhoneLandX = tvPhoneLandX;
    this.tvPhoneLandY = tvPhoneLandY;
    this.xy = xy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into LayoutParams
    // until something else adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // LayoutParams and the addView below does the attaching; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_xy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXyModeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so a break out of the labelled block leaves the
    // failing view's ID for the error message after it.
    int id;
    missingId: {
      id = R.id.coordinate_view;
      CoordinateView coordinateView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.seekbar_x;
      // There is no null check here, so a missing seekbar_x leaves the field null instead of
      // failing the bind.
      CommonSlideControlView seekbarX = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be absent in some layout variants
      id = R.id.seekbar_y;
      CommonSlideControlView seekbarY = ViewBindings.findChildViewById(rootView, id);

      // Required lookups run in this order, and the first one found missing decides the message;
      // if both tv_2020 and tv_p3 are absent, only tv_2020 is reported.
      id = R.id.tv_2020;
      RTextView tv2020 = ViewBindings.findChildViewById(rootView, id);
      if (tv2020 == null) {
        break missingId;
      }

      id = R.id.tv_709;
      RTextView tv709 = ViewBindings.findChildViewById(rootView, id);
      if (tv709 == null) {
        break missingId;
      }

      id = R.id.tv_black_body;
      RTextView tvBlackBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackBody == null) {
        break missingId;
      }

      id = R.id.tv_gamut;
      RTextView tvGamut = ViewBindings.findChildViewById(rootView, id);
      if (tvGamut == null) {
        break missingId;
      }

      id = R.id.tv_p3;
      RTextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.tv_phone_land_x;
      RTextView tvPhoneLandX = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be absent in some layout variants
      id = R.id.tv_phone_land_y;
      RTextView tvPhoneLandY = ViewBindings.findChildViewById(rootView, id);

      id = R.id.xy;
      CIE1931ColorPickerView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, for example a
      // view inflated from a different layout.
      return new FragmentXyModeBinding((NestedScrollView) rootView, coordinateView, seekbarX,
          seekbarY, tv2020, tv709, tvBlackBody, tvGamut, tvP3, tvPhoneLandX, tvPhoneLandY, xy);
    }
    // Reached only through a break; getResourceName returns the full package:type/name form and
    // throws Resources.NotFoundException for an unknown ID, so a missing tv_p3 yields a message
    // ending in id/tv_p3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
