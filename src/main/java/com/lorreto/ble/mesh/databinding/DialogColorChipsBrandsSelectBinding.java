/*
 * Wraps the dialog_color_chips_brands_select layout, whose root is an RLinearLayout, and exposes
 * its two lists, rv_brand and rv_sub_brand. Inflation builds the view tree and hands it to bind.
 * bind requires both lists and throws a NullPointerException naming whichever id is missing first.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogColorChipsBrandsSelectBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final RecyclerView rvSubBrand;

  private DialogColorChipsBrandsSelectBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvBrand, @NonNull RecyclerView rvSubBrand) {
    this.rootView = rootView;
    this.rvBrand = rvBrand;
    this.rvSubBrand = rvSubBrand;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorChipsBrandsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorChipsBrandsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_chips_brands_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorChipsBrandsSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing list breaks out here with id still pointing at it. If rv_brand is absent, the
    // rv_sub_brand lookup is never made.
    missingId: {
      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.rv_sub_brand;
      RecyclerView rvSubBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvSubBrand == null) {
        break missingId;
      }

      // The cast requires the root to be an RLinearLayout, or it throws ClassCastException.
      return new DialogColorChipsBrandsSelectBinding((RLinearLayout) rootView, rvBrand,
          rvSubBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
