/*
 * Binds the item_color_chip_block_icon layout: an RFrameLayout root with an ImageView
 * (iv_add_icon), a TextView (tv_color_number) and an RView (v_color_rect). bind looks the children
 * up in that order, stops at the first missing one and throws with its resource name. On success
 * it returns a holder whose rfParent field is the root itself.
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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class ItemColorChipBlockIconBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RFrameLayout rfParent;

  @NonNull
  public final TextView tvColorNumber;

  @NonNull
  public final RView vColorRect;

  /**
   * The constructor is private, so instances come only from bind, which passes a child only after
   * checking it is non-null.
   */
  private ItemColorChipBlockIconBinding(@NonNull RFrameLayout rootView,
      @NonNull ImageView ivAddIcon, @NonNull RFrameLayout rfParent, @NonNull TextView tvColorNumber,
      @NonNull RView vColorRect) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.rfParent = rfParent;
    this.tvColorNumber = tvColorNumber;
    this.vColorRect = vColorRect;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorChipBlockIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorChipBlockIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used for layout params; attachToParent true then adds the root
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_color_chip_block_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorChipBlockIconBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // id is overwritten before each lookup, so when the block is left, it names the child that
    // failed.
    missingId: {
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // The root doubles as rfParent; a root that is not an RFrameLayout throws ClassCastException
      // here, after iv_add_icon was found.
      RFrameLayout rfParent = (RFrameLayout) rootView;

      id = R.id.tv_color_number;
      TextView tvColorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNumber == null) {
        break missingId;
      }

      id = R.id.v_color_rect;
      RView vColorRect = ViewBindings.findChildViewById(rootView, id);
      if (vColorRect == null) {
        break missingId;
      }

      return new ItemColorChipBlockIconBinding((RFrameLayout) rootView, ivAddIcon, rfParent,
          tvColorNumber, vColorRect);
    }
    // Reached only via a break, so id is always the ID of a child that was looked up and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
