/*
 * Binds the views of the item_light_device layout, whose root is a LinearLayout. inflate builds
 * the tree from the layout and hands its root to bind. bind looks up six descendants by id,
 * including an RImageView and two nested LinearLayouts. It stops at the first one that is absent
 * and throws a NullPointerException naming it. Otherwise it casts the root and stores everything
 * in final fields, so a returned binding never contains null views.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RImageView;

public final class ItemLightDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the exact view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout lyLightType;

  @NonNull
  public final LinearLayout lyNodeInfo;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The constructor is private; bind is the only caller, and it calls it only once all six views
   * have been found.
   */
  private ItemLightDeviceBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivImage,
      @NonNull ImageView ivSelect, @NonNull LinearLayout lyLightType,
      @NonNull LinearLayout lyNodeInfo, @NonNull TextView tvLightName,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.lyLightType = lyLightType;
    this.lyNodeInfo = lyNodeInfo;
    this.tvLightName = tvLightName;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the row is inflated without container layout parameters and stays
   * unattached.
   */
  @NonNull
  public static ItemLightDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ItemLightDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the method returns the inflated root itself, which bind
    // searches and casts. parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.item_light_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search id is overwritten with the next view's id, so on a break it names the
    // view that was missing. If iv_select is absent, for example, the later lookups are skipped
    // and the error names iv_select.
    missingId: {
      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ly_light_type;
      LinearLayout lyLightType = ViewBindings.findChildViewById(rootView, id);
      if (lyLightType == null) {
        break missingId;
      }

      id = R.id.ly_node_info;
      LinearLayout lyNodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyNodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups, so a root of another
      // type throws ClassCastException.
      return new ItemLightDeviceBinding((LinearLayout) rootView, ivImage, ivSelect, lyLightType,
          lyNodeInfo, tvLightName, tvTypeName);
    }
    // The message uses the full resource name rather than the numeric id, for example one ending
    // in id/tv_type_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
