/*
 * Holds the views of the item_color_block_color_fx layout, whose RLinearLayout root contains an
 * RFrameLayout (fl_color_rect) and an RView (v_color_rect). inflate creates the tree and passes it
 * to bind, which resolves each required child by ID in a fixed order and fails on the first one
 * absent. rlColorBlock and the private root are the same view.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class ItemColorBlockColorFxBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RFrameLayout flColorRect;

  @NonNull
  public final RLinearLayout rlColorBlock;

  @NonNull
  public final RView vColorRect;

  private ItemColorBlockColorFxBinding(@NonNull RLinearLayout rootView,
      @NonNull RFrameLayout flColorRect, @NonNull RLinearLayout rlColorBlock,
      @NonNull RView vColorRect) {
    this.rootView = rootView;
    this.flColorRect = flColorRect;
    this.rlColorBlock = rlColorBlock;
    this.vColorRect = vColorRect;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBlockColorFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBlockColorFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the binding is built from the root alone; attachToParent
    // true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_color_block_color_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBlockColorFxBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, so reaching the
    // return means every child was found.
    missingId: {
      id = R.id.fl_color_rect;
      RFrameLayout flColorRect = ViewBindings.findChildViewById(rootView, id);
      if (flColorRect == null) {
        break missingId;
      }

      // This cast runs after the first lookup, so a root of the wrong type surfaces as
      // ClassCastException only once fl_color_rect was found.
      RLinearLayout rlColorBlock = (RLinearLayout) rootView;

      id = R.id.v_color_rect;
      RView vColorRect = ViewBindings.findChildViewById(rootView, id);
      if (vColorRect == null) {
        break missingId;
      }

      return new ItemColorBlockColorFxBinding((RLinearLayout) rootView, flColorRect, rlColorBlock,
          vColorRect);
    }
    // Converts the numeric ID to its resource name; for example, if fl_color_rect exists but
    // v_color_rect does not, id was last set to v_color_rect and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
