/*
 * Binds the views of the activity_remove_device layout, including a RecyclerView and a search
 * field, to typed fields. The two inflate methods inflate the layout and pass its root to bind.
 * bind looks up nine views by id, wraps the included title in its own binding, and builds the
 * instance through the private constructor. A failed lookup ends bind with a NullPointerException
 * that names the first id not found.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and set once by bind, so holders keep the same view references until they bind
 * again.
 */
public final class ActivityRemoveDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final REditText etSearchDevices;

  /**
   * A nested binding built from the included title view; the title's own views are reached through
   * it rather than from this class.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivSearchCircle;

  @NonNull
  public final LinearLayout lyDeviceSearch;

  @NonNull
  public final RLinearLayout lySearch;

  @NonNull
  public final RecyclerView rvLightDevice;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final RTextView tvRemoveDevice;

  private ActivityRemoveDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etSearchDevices, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivSearchCircle, @NonNull LinearLayout lyDeviceSearch,
      @NonNull RLinearLayout lySearch, @NonNull RecyclerView rvLightDevice,
      @NonNull ImageView searchDelete, @NonNull TextView tvNoDevice,
      @NonNull RTextView tvRemoveDevice) {
    this.rootView = rootView;
    this.etSearchDevices = etSearchDevices;
    this.inTitle = inTitle;
    this.ivSearchCircle = ivSearchCircle;
    this.lyDeviceSearch = lyDeviceSearch;
    this.lySearch = lySearch;
    this.rvLightDevice = rvLightDevice;
    this.searchDelete = searchDelete;
    this.tvNoDevice = tvNoDevice;
    this.tvRemoveDevice = tvRemoveDevice;
  }

  /**
   * Returns the root as ConstraintLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below. An attachToParent of
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_remove_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order, and id is set before each one. If rv_light_device is the
    // first null result, the block is left with id equal to R.id.rv_light_device, and the three
    // views after it are never looked up.
    missingId: {
      id = R.id.et_search_devices;
      REditText etSearchDevices = ViewBindings.findChildViewById(rootView, id);
      if (etSearchDevices == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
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

      id = R.id.ly_search;
      RLinearLayout lySearch = ViewBindings.findChildViewById(rootView, id);
      if (lySearch == null) {
        break missingId;
      }

      id = R.id.rv_light_device;
      RecyclerView rvLightDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLightDevice == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_remove_device;
      RTextView tvRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveDevice == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The cast requires rootView to be the
      // ConstraintLayout root of this layout, not a container holding it.
      return new ActivityRemoveDeviceBinding((ConstraintLayout) rootView, etSearchDevices, binding_inTitle,
          ivSearchCircle, lyDeviceSearch, lySearch, rvLightDevice, searchDelete, tvNoDevice,
          tvRemoveDevice);
    }
    // The numeric id is turned into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
