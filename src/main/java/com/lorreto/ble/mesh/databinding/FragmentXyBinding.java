/*
 * Holds typed references to the views of the fragment_xy layout, including the binding of its
 * included brightness section. Both inflate methods load the layout and pass its root to bind,
 * which can also be called on a root inflated elsewhere. bind looks up every required child by ID
 * in a fixed order and throws with the resource name of the first ID it cannot find. Every field
 * is final and set once in the private constructor.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;
import com.lorreto.ble.mesh.view.CoordinateView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ruffian.library.widget.RTextView;

public final class FragmentXyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CoordinateView coordinateView;

  /**
   * This is not a view but the binding of the included layout; the views inside that section are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeLightBrightnessBinding intBright;

  @NonNull
  public final LinearLayout lyLightSeekbar;

  @NonNull
  public final BLTextView tv2020;

  @NonNull
  public final BLTextView tv709;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final BLTextView tvP3;

  @NonNull
  public final BLTextView tvX;

  @NonNull
  public final BLTextView tvY;

  @NonNull
  public final BLView vC;

  @NonNull
  public final CIE1931ColorPickerView xy;

  private FragmentXyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull CoordinateView coordinateView, @NonNull IncludeLightBrightnessBinding intBright,
      @NonNull LinearLayout lyLightSeekbar, @NonNull BLTextView tv2020, @NonNull BLTextView tv709,
      @NonNull RTextView tvLightNum, @NonNull BLTextView tvP3, @NonNull BLTextView tvX,
      @NonNull BLTextView tvY, @NonNull BLView vC, @NonNull CIE1931ColorPickerView xy) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.coordinateView = coordinateView;
    this.intBright = intBright;
    this.lyLightSeekbar = lyLightSeekbar;
    this.tv2020 = tv2020;
    this.tv709 = tv709;
    this.tvLightNum = tvLightNum;
    this.tvP3 = tvP3;
    this.tvX = tvX;
    this.tvY = tvY;
    this.vC = vC;
    this.xy = xy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the inflater returns the new root rather than
    // the parent, and bind receives the right view. When attachToParent is true, parent must be
    // non-null, or the addView below throws.
    View root = inflater.inflate(R.layout.fragment_xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the ID that failed and
    // skips every later lookup. For example, if tv_x is absent, all earlier views were found, id
    // equals R.id.tv_x, and tv_y, v_c and xy are never searched.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.coordinate_view;
      CoordinateView coordinateView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateView == null) {
        break missingId;
      }

      id = R.id.int_bright;
      // This is found as a plain View because its root is handed to the nested binding on the next
      // step.
      View intBright = ViewBindings.findChildViewById(rootView, id);
      if (intBright == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, so a view missing there throws
      // from that call with its own ID.
      IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

      id = R.id.ly_light_seekbar;
      LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyLightSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_2020;
      BLTextView tv2020 = ViewBindings.findChildViewById(rootView, id);
      if (tv2020 == null) {
        break missingId;
      }

      id = R.id.tv_709;
      BLTextView tv709 = ViewBindings.findChildViewById(rootView, id);
      if (tv709 == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_p3;
      BLTextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tv_x;
      BLTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      BLTextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.v_c;
      BLView vC = ViewBindings.findChildViewById(rootView, id);
      if (vC == null) {
        break missingId;
      }

      id = R.id.xy;
      CIE1931ColorPickerView xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here, only after every lookup has succeeded.
      return new FragmentXyBinding((ConstraintLayout) rootView, clTitle, coordinateView,
          binding_intBright, lyLightSeekbar, tv2020, tv709, tvLightNum, tvP3, tvX, tvY, vC, xy);
    }
    // This is reached only through a break. getResourceName gives a name of the form
    // package:id/entry, such as one ending in id/tv_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
