/*
 * Inflates or wraps the pad_item_mine_menu_view layout, exposing its RFrameLayout root and the one
 * TextView child tv_item_name. inflate creates the tree and defers to bind, which rejects a tree
 * lacking that child.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class PadItemMineMenuViewBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final TextView tvItemName;

  private PadItemMineMenuViewBinding(@NonNull RFrameLayout rootView, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemMineMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadItemMineMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. A true attachToParent is honoured by addView
    // afterwards and fails on a null parent.
    View root = inflater.inflate(R.layout.pad_item_mine_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadItemMineMenuViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId:  {
      TextView tvItemName = ViewBindings.findChildViewById(rootView, R.id.tv_item_name);
      // The name is resolved only on failure, so a successful bind never touches Resources.
      if (tvItemName == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_item_name);
        break missingId;
      }
      // A root that is not an RFrameLayout makes this cast throw ClassCastException.
      return new PadItemMineMenuViewBinding((RFrameLayout) rootView, tvItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
