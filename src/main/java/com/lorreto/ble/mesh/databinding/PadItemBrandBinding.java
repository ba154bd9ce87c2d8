/*
 * Binds the pad_item_brand layout, whose root is an RLinearLayout holding two LinearLayout
 * children, lyLGel and lyRGel. inflate creates the layout and delegates to bind, which finds both
 * children by resource ID and throws a NullPointerException naming whichever is missing first.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PadItemBrandBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyLGel;

  @NonNull
  public final LinearLayout lyRGel;

  private PadItemBrandBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyLGel,
      @NonNull LinearLayout lyRGel) {
    this.rootView = rootView;
    this.lyLGel = lyLGel;
    this.lyRGel = lyRGel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind gets the layout's root; a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.pad_item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemBrandBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to its resource ID. ly_l_gel is checked first, so if
    // both are absent only that ID is reported.
    missingId: {
      id = R.id.ly_l_gel;
      LinearLayout lyLGel = ViewBindings.findChildViewById(rootView, id);
      if (lyLGel == null) {
        break missingId;
      }

      id = R.id.ly_r_gel;
      LinearLayout lyRGel = ViewBindings.findChildViewById(rootView, id);
      if (lyRGel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RLinearLayout.
      return new PadItemBrandBinding((RLinearLayout) rootView, lyLGel, lyRGel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
