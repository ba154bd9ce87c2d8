/*
 * Binds the main project tab item, a layout made of a single RTextView. Inflating builds the tree,
 * and bind reuses the root as tvMainProjectTab. As a result getRoot and that field return the same
 * view, and text set on one shows on the other.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class ItemMainProjectTabBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvMainProjectTab;

  private ItemMainProjectTabBinding(@NonNull RTextView rootView,
      @NonNull RTextView tvMainProjectTab) {
    this.rootView = rootView;
    this.tvMainProjectTab = tvMainProjectTab;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainProjectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainProjectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_project_tab, parent, false);
    // Attachment happens here rather than in the inflater call, so a true flag needs a non-null
    // parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainProjectTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RTextView throws ClassCastException here.
    RTextView tvMainProjectTab = (RTextView) rootView;

    return new ItemMainProjectTabBinding((RTextView) rootView, tvMainProjectTab);
  }
}
