/*
 * Binds the item_common_manager_menu layout: an RConstraintLayout root holding an ImageView
 * (iv_icon), a TextView (tv_name) and a BLView (v_dot). Both inflate overloads build the tree and
 * pass it to bind, which requires the three children in that order. No public field aliases the
 * root; it is reached only through getRoot.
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
import com.noober.background.view.BLView;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemCommonManagerMenuBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLView vDot;

  private ItemCommonManagerMenuBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull BLView vDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonManagerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonManagerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true then
    // requires a non-null parent for the add.
    View root = inflater.inflate(R.layout.item_common_manager_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonManagerMenuBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Each lookup sets id first, so a break carries the failing ID out to the throw.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_dot;
      BLView vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root of the wrong type
      // surfaces as ClassCastException only when all three children exist.
      return new ItemCommonManagerMenuBinding((RConstraintLayout) rootView, ivIcon, tvName, vDot);
    }
    // Reached only through a break, with id naming the first of iv_icon, tv_name or v_dot that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
