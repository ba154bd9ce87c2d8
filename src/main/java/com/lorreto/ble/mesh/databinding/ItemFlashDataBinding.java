/*
 * Binds the item_flash_data layout, rooted in an RLinearLayout, to typed references for its image,
 * selection icon and three text labels. inflate builds the tree and hands it to bind. bind looks
 * each child up by ID in a fixed order and throws on the first missing one, so callers receive
 * either a complete binding or an exception.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemFlashDataBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RImageView ivImageName;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvMinPower;

  @NonNull
  public final TextView tvSubtitle;

  private ItemFlashDataBinding(@NonNull RLinearLayout rootView, @NonNull RImageView ivImageName,
      @NonNull ImageView ivSelected, @NonNull TextView tvMainTitle, @NonNull TextView tvMinPower,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivImageName = ivImageName;
    this.ivSelected = ivSelected;
    this.tvMainTitle = tvMainTitle;
    this.tvMinPower = tvMinPower;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even with a parent; the parent only provides layout params for
    // the root. Attaching is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_flash_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashDataBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block and skips the return. id keeps the ID of
    // the first view that was not found; for example, a missing tv_minPower is reported even when
    // tv_subtitle is missing too.
    missingId: {
      id = R.id.iv_imageName;
      RImageView ivImageName = ViewBindings.findChildViewById(rootView, id);
      if (ivImageName == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_mainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_minPower;
      TextView tvMinPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is an RLinearLayout; any other root type throws a
      // ClassCastException.
      return new ItemFlashDataBinding((RLinearLayout) rootView, ivImageName, ivSelected,
          tvMainTitle, tvMinPower, tvSubtitle);
    }
    // The numeric ID is converted to its resource name, such as package:id/tv_subtitle, so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
