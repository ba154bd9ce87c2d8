/*
 * Binds the item_nfc_dmx_mode_view layout, whose root is a ConstraintLayout, to three typed
 * fields: two ImageViews and one TextView. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds each child by ID in order and throws a NullPointerException naming the
 * first one it cannot find; an instance is built only when all three exist.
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

public final class ItemNfcDmxModeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed ImageView; bind casts the view found under tv_delete to that type, so the layout must
   * hold an ImageView there or a ClassCastException follows.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvDmxModeName;

  private ItemNfcDmxModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView tvDelete, @NonNull TextView tvDmxModeName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvDelete = tvDelete;
    this.tvDmxModeName = tvDmxModeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcDmxModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcDmxModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is then done
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nfc_dmx_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcDmxModeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Only the earliest missing ID is reported; with both iv_select and tv_dmx_mode_name absent,
    // the message names iv_select.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_dmx_mode_name;
      TextView tvDmxModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxModeName == null) {
        break missingId;
      }

      return new ItemNfcDmxModeViewBinding((ConstraintLayout) rootView, ivSelect, tvDelete,
          tvDmxModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
