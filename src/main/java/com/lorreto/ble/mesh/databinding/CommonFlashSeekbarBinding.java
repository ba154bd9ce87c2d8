/*
 * Holds the three views of the common_flash_seekbar layout, a SeekBar and two ImageViews, as final
 * fields. Instances are made only by bind, which both inflate overloads call. bind looks up
 * add_img, seekbar and sub_img in that order, throws a NullPointerException naming the first one
 * missing, and otherwise casts the root to LinearLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class CommonFlashSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView subImg;

  /**
   * Called only from bind after all three lookups succeeded; addImg and subImg share a type, so
   * swapping them here would still compile.
   */
  private CommonFlashSeekbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImg,
      @NonNull SeekBar seekbar, @NonNull ImageView subImg) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.seekbar = seekbar;
    this.subImg = subImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFlashSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFlashSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which bind needs for
    // its lookups and its cast.
    View root = inflater.inflate(R.layout.common_flash_seekbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFlashSeekbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first null, so if add_img and sub_img are both missing, only add_img
      // is reported.
      id = R.id.add_img;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sub_img;
      ImageView subImg = ViewBindings.findChildViewById(rootView, id);
      if (subImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout or a subclass of it; any other root
      // type throws ClassCastException here.
      return new CommonFlashSeekbarBinding((LinearLayout) rootView, addImg, seekbar, subImg);
    }
    // id is still the id of the failed lookup, because each break leaves the block right after
    // that id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
