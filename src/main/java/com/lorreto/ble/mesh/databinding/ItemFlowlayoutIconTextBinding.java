/*
 * Binds the item_flowlayout_icon_text layout, whose root is a BLLinearLayout, to typed references
 * for an icon and a text view. inflate creates the tree and passes it to bind. bind finds the two
 * children by ID and reuses the root as llCurve1. If either child is missing, bind throws instead
 * of returning a partial binding.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemFlowlayoutIconTextBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BLLinearLayout llCurve1;

  @NonNull
  public final BLTextView tvText;

  private ItemFlowlayoutIconTextBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull BLLinearLayout llCurve1, @NonNull BLTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llCurve1 = llCurve1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowlayoutIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowlayoutIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true flag needs a non-null parent. A
    // parent passed alone only supplies layout params.
    View root = inflater.inflate(R.layout.item_flowlayout_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowlayoutIconTextBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so if it and the text view are both absent, the error names
    // iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // llCurve1 is the root itself rather than a looked-up child. It cannot be missing, but the
      // cast requires the root to be a BLLinearLayout.
      BLLinearLayout llCurve1 = (BLLinearLayout) rootView;

      id = R.id.tv_text;
      BLTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and llCurve1 refer to the same view object.
      return new ItemFlowlayoutIconTextBinding((BLLinearLayout) rootView, ivIcon, llCurve1, tvText);
    }
    // getResourceName turns the ID left in id into a full name, such as package:id/tv_text, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
