/*
 * Binds the pad_item_color_chips layout, a LinearLayout root with an RLinearLayout field named
 * ivColorChips and a TextView named tvColorNumber. inflate creates the tree and calls bind, which
 * looks up both children in that order. bind throws a NullPointerException naming the first child
 * it cannot find.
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

public final class PadItemColorChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an RLinearLayout, not an ImageView, so callers get layout methods on it.
   */
  @NonNull
  public final RLinearLayout ivColorChips;

  @NonNull
  public final TextView tvColorNumber;

  private PadItemColorChipsBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout ivColorChips, @NonNull TextView tvColorNumber) {
    this.rootView = rootView;
    this.ivColorChips = ivColorChips;
    this.tvColorNumber = tvColorNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_item_color_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemColorChipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if iv_color_chips is missing, tv_color_number is never
    // checked and only the first ID is reported.
    missingId: {
      id = R.id.iv_color_chips;
      RLinearLayout ivColorChips = ViewBindings.findChildViewById(rootView, id);
      if (ivColorChips == null) {
        break missingId;
      }

      id = R.id.tv_color_number;
      TextView tvColorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNumber == null) {
        break missingId;
      }

      // Both children were found; the root cast throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      return new PadItemColorChipsBinding((LinearLayout) rootView, ivColorChips, tvColorNumber);
    }
    // getResourceName gives the full package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
