/*
 * Binds the views of the activity_device_group layout, whose root is a ConstraintLayout, into
 * typed fields. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up seven ids in order, wrapping the included in_title view in a nested binding,
 * and throws a NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FrameNoDataLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameNoDataLayout flNoData;

  /**
   * Same nested binding type as used for in_title elsewhere, built here from this layout's own
   * included view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivSearchCircle;

  @NonNull
  public final LinearLayout lyDeviceSearch;

  @NonNull
  public final RecyclerView rvLightDevice;

  @NonNull
  public final RTextView tvAddAllDevice;

  @NonNull
  public final TextView tvTip;

  private ActivityDeviceGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameNoDataLayout flNoData, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivSearchCircle, @NonNull LinearLayout lyDeviceSearch,
      @NonNull RecyclerView rvLightDevice, @NonNull RTextView tvAddAllDevice,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.inTitle = inTitle;
    this.ivSearchCircle = ivSearchCircle;
    this.lyDeviceSearch = lyDeviceSearch;
    this.rvLightDevice = rvLightDevice;
    this.tvAddAllDevice = tvAddAllDevice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done only when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out leaves it pointing at the first missing
    // view in this order.
    missingId: {
      id = R.id.fl_no_data;
      FrameNoDataLayout flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs only after the null check on the included root, so the nested bind always gets a real
      // view.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_search_circle;
      ImageView ivSearchCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCircle == null) {
        break missingId;
      }

      id = R.id.ly_device_search;
      LinearLayout lyDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (lyDeviceSearch == null) {
        break missingId;
      }

      id = R.id.rv_light_device;
      RecyclerView rvLightDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLightDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_all_device;
      RTextView tvAddAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAllDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeviceGroupBinding((ConstraintLayout) rootView, flNoData, binding_inTitle,
          ivSearchCircle, lyDeviceSearch, rvLightDevice, tvAddAllDevice, tvTip);
    }
    // Only reached after a failed lookup; the resource name of that id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
