/*
 * Binds header_option_fit_item_view, a layout made of a single SelectOptionFitView. The binding
 * holds that one view twice, as the private root and as sofTypeOption. There are no children to
 * find, so bind only checks for null and casts.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;

public final class HeaderOptionFitItemViewBinding implements ViewBinding {
  @NonNull
  private final SelectOptionFitView rootView;

  /**
   * The same instance as getRoot(); no child lookup backs this field.
   */
  @NonNull
  public final SelectOptionFitView sofTypeOption;

  private HeaderOptionFitItemViewBinding(@NonNull SelectOptionFitView rootView,
      @NonNull SelectOptionFitView sofTypeOption) {
    this.rootView = rootView;
    this.sofTypeOption = sofTypeOption;
  }

  @Override
  @NonNull
  public SelectOptionFitView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOptionFitItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOptionFitItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_option_fit_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOptionFitItemViewBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the failed lookup that other bindings would hit; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SelectOptionFitView.
    SelectOptionFitView sofTypeOption = (SelectOptionFitView) rootView;

    return new HeaderOptionFitItemViewBinding((SelectOptionFitView) rootView, sofTypeOption);
  }
}
