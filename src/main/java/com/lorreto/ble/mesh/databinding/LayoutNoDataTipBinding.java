/*
 * Holds references to the image, title and content views of the layout_no_data_tip layout under a
 * ConstraintLayout root. Inflating goes through bind, which fetches the three children by id in a
 * fixed order. It stops at the first view not found and throws with that view's resource name, so
 * only a full set of views yields an instance.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class LayoutNoDataTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvNoDataContent;

  @NonNull
  public final TextView tvNoDataTitle;

  /**
   * The fields are final and set once here, so a binding always refers to the views that were
   * present when bind ran.
   */
  private LayoutNoDataTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoData,
      @NonNull TextView tvNoDataContent, @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvNoDataContent = tvNoDataContent;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it unattached; the caller must add getRoot to a
    // container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_data_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, then content, then title; if both text views were missing, the error
    // would name tv_no_data_content because it is checked first.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_content;
      TextView tvNoDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataContent == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      return new LayoutNoDataTipBinding((ConstraintLayout) rootView, ivNoData, tvNoDataContent,
          tvNoDataTitle);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
