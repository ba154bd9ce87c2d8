/*
 * Binds the item_flowlayout_icon_text_cct layout, whose root is a BLLinearLayout, to typed
 * references for an icon and a text view. inflate builds the tree and calls bind. bind finds both
 * children by ID and uses the root itself as llCurve1, so getRoot and llCurve1 return the same
 * view. A missing child makes bind throw rather than return a partial binding.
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

public final class ItemFlowlayoutIconTextCctBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BLLinearLayout llCurve1;

  @NonNull
  public final BLTextView tvText;

  private ItemFlowlayoutIconTextCctBinding(@NonNull BLLinearLayout rootView,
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
  public static ItemFlowlayoutIconTextCctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowlayoutIconTextCctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a non-null parent only supplies the root's layout
    // params. Attaching happens below when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flowlayout_icon_text_cct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowlayoutIconTextCctBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text view. The first null breaks here with id naming that
    // view, so the error reports the earliest missing one.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This view comes from casting the root, not from a lookup, so it is never reported missing.
      // A root of another type throws a ClassCastException.
      BLLinearLayout llCurve1 = (BLLinearLayout) rootView;

      id = R.id.tv_text;
      BLTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemFlowlayoutIconTextCctBinding((BLLinearLayout) rootView, ivIcon, llCurve1,
          tvText);
    }
    // The numeric ID is converted to a name, such as package:id/iv_icon, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
