/*
 * Binds the item_group_light layout, a FrameLayout root with ten required children: image, text
 * and layout views and one plain View. inflate builds the tree and passes the root to bind. bind
 * finds each child in a fixed order and either constructs the binding with all ten or throws,
 * naming the first id it could not resolve. All references are final and point into one inflated
 * tree, so a caller can keep the binding alongside its row and reach each child through these
 * fields.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemGroupLightBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout, so callers need no cast to use FrameLayout
   * methods.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final LinearLayout ivLightSet;

  @NonNull
  public final ImageView ivLighton;

  @NonNull
  public final ImageView ivMainNode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLighton;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvPowerValue;

  /**
   * Typed as a plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View viewHide;

  /**
   * Private, because construction happens only in bind after every lookup has succeeded; that is
   * what makes the NonNull annotations hold.
   */
  private ItemGroupLightBinding(@NonNull FrameLayout rootView, @NonNull RImageView ivImage,
      @NonNull LinearLayout ivLightSet, @NonNull ImageView ivLighton, @NonNull ImageView ivMainNode,
      @NonNull ImageView ivPower, @NonNull CustomLinearLayout lyFunction,
      @NonNull LinearLayout lyLighton, @NonNull TextView tvLightName,
      @NonNull TextView tvPowerValue, @NonNull View viewHide) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLightSet = ivLightSet;
    this.ivLighton = ivLighton;
    this.ivMainNode = ivMainNode;
    this.ivPower = ivPower;
    this.lyFunction = lyFunction;
    this.lyLighton = lyLighton;
    this.tvLightName = tvLightName;
    this.tvPowerValue = tvPowerValue;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params come only from the
    // layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the FrameLayout root rather than parent. parent must
    // be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_group_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLightBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The ten lookups run in sequence; with iv_power and view_hide both absent, iv_power is
      // checked first and is the one reported.
      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_light_set;
      LinearLayout ivLightSet = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSet == null) {
        break missingId;
      }

      id = R.id.iv_lighton;
      ImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.iv_main_node;
      ImageView ivMainNode = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNode == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ly_function;
      // The assigned type drives the generic lookup, so a view with this id of another class
      // throws ClassCastException instead of producing null.
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_lighton;
      LinearLayout lyLighton = ViewBindings.findChildViewById(rootView, id);
      if (lyLighton == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.view_hide;
      // Any View subclass is accepted here, because the field's type is View.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ItemGroupLightBinding((FrameLayout) rootView, ivImage, ivLightSet, ivLighton,
          ivMainNode, ivPower, lyFunction, lyLighton, tvLightName, tvPowerValue, viewHide);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/view_hide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
