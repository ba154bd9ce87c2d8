/*
 * Binds a tip item whose RFrameLayout root is also exposed as flImageTip and holds one image child
 * found by id. inflate hands the new view to bind. bind builds the instance only when that child
 * exists and otherwise throws a NullPointerException naming the missing id.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemElectrictVpTipBinding implements ViewBinding {
  private final RFrameLayout rootView;

  public final RFrameLayout flImageTip;

  public final ImageView ivImageTip;

  private ItemElectrictVpTipBinding(RFrameLayout rootView, RFrameLayout flImageTip,
      ImageView ivImageTip) {
    this.rootView = rootView;
    this.flImageTip = flImageTip;
    this.ivImageTip = ivImageTip;
  }

  @Override
  public RFrameLayout getRoot() {
    return rootView;
  }

  public static ItemElectrictVpTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemElectrictVpTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_electrict_vp_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RFrameLayout before the lookup, so a root of the wrong type fails with
   * ClassCastException before iv_image_tip is checked.
   */
  public static ItemElectrictVpTipBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.

    RFrameLayout flImageTip = (RFrameLayout) rootView;

    int id;
    // There is a single lookup, so a missing iv_image_tip is the only way to reach the throw
    // below.
    missingId: {
      id = R.id.iv_image_tip;
      ImageView ivImageTip = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTip == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and flImageTip refer to the same view.
      return new ItemElectrictVpTipBinding((RFrameLayout) rootView, flImageTip, ivImageTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
