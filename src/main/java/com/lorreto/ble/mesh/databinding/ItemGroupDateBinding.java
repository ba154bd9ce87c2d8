/*
 * Binds the item_group_date layout, whose root is a ConstraintLayout, to one image view and three
 * text views. inflate builds the layout and delegates to bind. bind resolves each child id in turn
 * and either returns a complete binding or throws a NullPointerException naming the first id not
 * found. Callers then read or update the public fields directly.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemGroupDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGroupNum;

  private ItemGroupDateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShow,
      @NonNull TextView tvDate, @NonNull TextView tvDeviceNum, @NonNull TextView tvGroupNum) {
    this.rootView = rootView;
    this.ivShow = ivShow;
    this.tvDate = tvDate;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGroupNum = tvGroupNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the item root, not parent. The attaching is
    // done by addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // If iv_show and tv_date were both absent, only iv_show would be reported, because it is
      // checked first.
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view whose type is not
      // ConstraintLayout, such as the root of another layout.
      return new ItemGroupDateBinding((ConstraintLayout) rootView, ivShow, tvDate, tvDeviceNum,
          tvGroupNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
