/*
 * Binds the hue-only control layout, exposing its root LinearLayout and six children: a
 * ColorBarView, two ImageViews, a TextView, an RTextView and an RView. The one-argument inflate
 * calls the three-argument one, which inflates, optionally attaches and passes the tree to bind.
 * bind is also the entry point for a view that was inflated elsewhere. Compared with the common
 * progress binding, a ColorBarView and vColor take the place of the seek bar.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/** Handles view binding operations for the pad_control_progress_only_hue.xml layout. */
public final class PadControlProgressOnlyHueBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind's cast fixes its type, so passing a root of another class ends
   * in ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ColorBarView cbHueViewProgress;

  @NonNull public final ImageView ivAdd;

  @NonNull public final ImageView ivSub;

  @NonNull public final TextView tvTitleName;

  @NonNull public final RTextView tvValue;

  @NonNull public final RView vColor;

  /**
   * Private, so the only way to build one is bind, which calls it only after every child lookup
   * has returned non-null.
   */
  private PadControlProgressOnlyHueBinding(
      @NonNull LinearLayout rootView,
      @NonNull ColorBarView cbHueViewProgress,
      @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub,
      @NonNull TextView tvTitleName,
      @NonNull RTextView tvValue,
      @NonNull RView vColor) {
    this.rootView = rootView;
    this.cbHueViewProgress = cbHueViewProgress;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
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
  public static PadControlProgressOnlyHueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout, optionally attaches it to the parent, and returns a new binding for it. */
  @NonNull
  public static PadControlProgressOnlyHueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when the view is not attached, so the root still gets layout params
    // from it; addView runs only when attachToParent is true, and that case needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.pad_control_progress_only_hue, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks the children in the order below and stops at the first one missing, so when several are
   * absent only the earliest in this order is reported.
   */
  @NonNull
  public static PadControlProgressOnlyHueBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.cb_hue_view_progress;
      ColorBarView cbHueViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbHueViewProgress == null) {
        break missingId;
      }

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

      id = R.id.v_color;
      RView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new PadControlProgressOnlyHueBinding((LinearLayout) rootView, cbHueViewProgress,
          ivAdd, ivSub, tvTitleName, tvValue, vColor);
    }
    // For example, with cb_hue_view_progress, iv_add and iv_sub found but tv_title_name missing,
    // id holds R.id.tv_title_name and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
