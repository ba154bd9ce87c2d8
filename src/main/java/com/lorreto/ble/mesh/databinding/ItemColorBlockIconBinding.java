/*
 * Binds the item_color_block_icon layout: an RFrameLayout root holding an ImageView (iv_add_icon)
 * and an RView (v_color_rect). Both inflate overloads end in bind, which requires each child and
 * reports the first missing one by resource name. rfParent is the root under a second public name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class ItemColorBlockIconBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final RView vColorRect;

  private ItemColorBlockIconBinding(@NonNull RFrameLayout rootView, @NonNull ImageView ivAddIcon,
      @NonNull RFrameLayout rfParent, @NonNull RView vColorRect) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.rfParent = rfParent;
    this.vColorRect = vColorRect;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBlockIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBlockIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the actual add happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_color_block_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBlockIconBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // rfParent is not looked up by ID but taken from the root, so when iv_add_icon is missing
      // this cast never runs.
      RFrameLayout rfParent = (RFrameLayout) rootView;

      id = R.id.v_color_rect;
      RView vColorRect = ViewBindings.findChildViewById(rootView, id);
      // id was reassigned just before this lookup, so a missing v_color_rect is reported as
      // v_color_rect, not iv_add_icon.
      if (vColorRect == null) {
        break missingId;
      }

      return new ItemColorBlockIconBinding((RFrameLayout) rootView, ivAddIcon, rfParent, vColorRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
