/*
 * Binds the item_color_chips layout, exposing the iv_color_chips RLinearLayout and the
 * tv_color_number TextView under a LinearLayout root. Both inflate methods end in bind, which
 * searches the two IDs in order and throws with the resource name of the first one it cannot find.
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

public final class ItemColorChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RLinearLayout ivColorChips;

  @NonNull
  public final TextView tvColorNumber;

  private ItemColorChipsBinding(@NonNull LinearLayout rootView,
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
  public static ItemColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_color_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorChipsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The field named ivColorChips is an RLinearLayout, found by the ID iv_color_chips. Its lookup
    // runs first, so it is the one reported if both views are missing.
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

      // A root that is not a LinearLayout throws ClassCastException here, only after both views
      // were found.
      return new ItemColorChipsBinding((LinearLayout) rootView, ivColorChips, tvColorNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
