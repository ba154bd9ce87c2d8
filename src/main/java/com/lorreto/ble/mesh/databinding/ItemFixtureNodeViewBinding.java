/*
 * Binds a fixture node item: an RConstraintLayout root, also exposed as rLinerContainer, holding a
 * content body, an image, a selection icon, a signal view and a name. inflate hands the new view
 * to bind, which resolves the five children by id in a fixed order. The instance is built only
 * after all five are found. Any failed lookup jumps to one error path, which throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.BluetoothSymbolView;
import com.lorreto.common.view.GlowShadowImageView;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemFixtureNodeViewBinding implements ViewBinding {
  private final RConstraintLayout rootView;

  public final ConstraintLayout clContentBody;

  public final GlowShadowImageView ivImage;

  public final ImageView ivSelect;

  public final RConstraintLayout rLinerContainer;

  public final BluetoothSymbolView signalView;

  public final TextView tvName;

  private ItemFixtureNodeViewBinding(RConstraintLayout rootView, ConstraintLayout clContentBody,
      GlowShadowImageView ivImage, ImageView ivSelect, RConstraintLayout rLinerContainer,
      BluetoothSymbolView signalView, TextView tvName) {
    this.rootView = rootView;
    this.clContentBody = clContentBody;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.rLinerContainer = rLinerContainer;
    this.signalView = signalView;
    this.tvName = tvName;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFixtureNodeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFixtureNodeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, addView is called on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_fixture_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFixtureNodeViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run cl_content_body, iv_image, iv_select, signal_view, tv_name. break reports only
    // the first missing one, so a later missing view stays hidden until the earlier ones exist.
    missingId: {
      id = R.id.cl_content_body;
      ConstraintLayout clContentBody = ViewBindings.findChildViewById(rootView, id);
      if (clContentBody == null) {
        break missingId;
      }

      id = R.id.iv_image;
      GlowShadowImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // rLinerContainer is not found by id; it is the root cast here, between lookups. A root of
      // the wrong type therefore throws ClassCastException only after the first three children
      // were found.
      RConstraintLayout rLinerContainer = (RConstraintLayout) rootView;

      id = R.id.signal_view;
      BluetoothSymbolView signalView = ViewBindings.findChildViewById(rootView, id);
      if (signalView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and rLinerContainer receive the same object, so changes made through either field
      // affect one view.
      return new ItemFixtureNodeViewBinding((RConstraintLayout) rootView, clContentBody, ivImage,
          ivSelect, rLinerContainer, signalView, tvName);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
