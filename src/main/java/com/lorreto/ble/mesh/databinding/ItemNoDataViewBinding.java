/*
 * Binds the item_no_data_view layout, rooted in a LinearLayout, to an image view and two text
 * views. bind looks up iv_image, tv_empty and tv_empty_second in that order and throws a
 * NullPointerException naming the first one that is missing. llParent needs no lookup because it
 * is the root itself, so it and rootView hold the same object.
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

public final class ItemNoDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptySecond;

  private ItemNoDataViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llParent, @NonNull TextView tvEmpty, @NonNull TextView tvEmptySecond) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llParent = llParent;
    this.tvEmpty = tvEmpty;
    this.tvEmptySecond = tvEmptySecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDataViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Cast instead of searched for, because findChildViewById looks only among descendants and
      // would not find the root; a root that is not a LinearLayout throws ClassCastException here,
      // after iv_image has been found.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_second;
      TextView tvEmptySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySecond == null) {
        break missingId;
      }

      return new ItemNoDataViewBinding((LinearLayout) rootView, ivImage, llParent, tvEmpty,
          tvEmptySecond);
    }
    // Also reached when tv_empty or tv_empty_second is missing; id then holds the ID of whichever
    // of the two failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
