/*
 * Binds the temperature-only control layout: a root LinearLayout plus six children, two
 * ImageViews, an AppCompatSeekBar held as sbTempProgress, a TextView, an RTextView and an RView.
 * Either inflate overload builds the view tree and hands it to bind. bind checks each required id
 * and only then builds the binding, so none of the public fields can be null. The child set
 * matches the hue-only binding, except that sbTempProgress replaces the ColorBarView.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/** Handles view binding operations for the pad_control_progress_only_temp.xml layout. */
public final class PadControlProgressOnlyTempBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind supplies it already cast to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivAdd;

  @NonNull public final ImageView ivSub;

  @NonNull public final AppCompatSeekBar sbTempProgress;

  @NonNull public final TextView tvTitleName;

  @NonNull public final RTextView tvValue;

  @NonNull public final RView vColor;

  /**
   * Stores the references as given, without checks; the non-null guarantee comes from bind, its
   * only caller.
   */
  private PadControlProgressOnlyTempBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub,
      @NonNull AppCompatSeekBar sbTempProgress,
      @NonNull TextView tvTitleName,
      @NonNull RTextView tvValue,
      @NonNull RView vColor) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.sbTempProgress = sbTempProgress;
    this.tvTitleName = tvTitleName;
    this.tvValue = tvValue;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout without a parent and returns a new binding for it. */
  @NonNull
  public static PadControlProgressOnlyTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout, optionally attaches it to the parent, and returns a new binding for it. */
  @NonNull
  public static PadControlProgressOnlyTempBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the view is added
    // with addView(View), which appends it as the parent's last child.
    View view = inflater.inflate(R.layout.pad_control_progress_only_temp, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Unlike inflate, bind creates no views: it wraps a tree that already holds these ids, and it
   * fails if rootView is not a LinearLayout or if a typed child has another class.
   */
  @NonNull
  public static PadControlProgressOnlyTempBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.sb_temp_progress;
      AppCompatSeekBar sbTempProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbTempProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      RTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // v_color is the last id checked; if only it is missing, all five earlier lookups run first
      // and the message names v_color.
      id = R.id.v_color;
      RView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new PadControlProgressOnlyTempBinding((LinearLayout) rootView, ivAdd, ivSub,
          sbTempProgress, tvTitleName, tvValue, vColor);
    }
    // getResourceName turns the integer id into a package:type/entry name, so the message shows an
    // id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
