/*
 * Binds the item_pick_country_code layout, whose root is a BLFrameLayout, to a ConstraintLayout
 * and three TextViews. The inflate overloads build the view tree and defer to bind. bind resolves
 * cl_content, tv_code, tv_flag and tv_name in that order and throws a NullPointerException naming
 * the first missing ID; otherwise it stores all four together with the root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.noober.background.view.BLFrameLayout;

public final class ItemPickCountryCodeBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvName;

  private ItemPickCountryCodeBinding(@NonNull BLFrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvCode, @NonNull TextView tvFlag,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvCode = tvCode;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater, so the root itself is always returned;
    // when it is true, addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_pick_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Found anywhere below the root, not only among its direct children, since findChildViewById
      // searches each child's subtree.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout or this cast throws ClassCastException; tvCode, tvFlag
      // and tvName are all TextViews, so their order here must match the constructor parameters.
      return new ItemPickCountryCodeBinding((BLFrameLayout) rootView, clContent, tvCode, tvFlag,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
