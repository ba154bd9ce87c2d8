/*
 * Binds the views of the activity_add_device layout so callers can reach them through typed
 * fields. inflate creates the tree from that layout and passes its root to bind. bind looks up
 * twelve children by ID, wraps the included title in its own binding, and then constructs the
 * instance. If any lookup returns null, it throws and names that ID.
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
 * The object is immutable after construction, since every field is final and assigned only by the
 * private constructor.
 */
public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The REditText, RLinearLayout and RTextView fields use classes from com.ruffian.library.widget,
   * and the views at those IDs must be of those classes.
   */
  @NonNull
  public final REditText etSearchDevices;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivSearchCircle;

  @NonNull
  public final LinearLayout lyDeviceSearch;

  @NonNull
  public final RLinearLayout lySearch;

  /**
   * The RecyclerView is exposed as it is found; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvLightDevice;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final RTextView tvAddAllDevice;

  @NonNull
  public final TextView tvDeviceSearchTip;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvNoDevice1;

  @NonNull
  public final TextView tvSearchCount;

  /**
   * The parameters follow the order of the field declarations, with etSearchDevices before
   * inTitle, matching the positional call in bind. TextView appears four times, so swapping two of
   * those would still compile.
   */
  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etSearchDevices, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivSearchCircle, @NonNull LinearLayout lyDeviceSearch,
      @NonNull RLinearLayout lySearch, @NonNull RecyclerView rvLightDevice,
      @NonNull ImageView searchDelete, @NonNull RTextView tvAddAllDevice,
      @NonNull TextView tvDeviceSearchTip, @NonNull TextView tvNoDevice,
      @NonNull TextView tvNoDevice1, @NonNull TextView tvSearchCount) {
    this.rootView = rootView;
    this.etSearchDevices = etSearchDevices;
    this.inTitle = inTitle;
    this.ivSearchCircle = ivSearchCircle;
    this.lyDeviceSearch = lyDeviceSearch;
    this.lySearch = lySearch;
    this.rvLightDevice = rvLightDevice;
    this.searchDelete = searchDelete;
    this.tvAddAllDevice = tvAddAllDevice;
    this.tvDeviceSearchTip = tvDeviceSearchTip;
    this.tvNoDevice = tvNoDevice;
    this.tvNoDevice1 = tvNoDevice1;
    this.tvSearchCount = tvSearchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload uses no parent, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself. With true it would return parent,
    // and bind would search the wrong tree, which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The lookups start with et_search_devices rather than the title, so if both views are
    // missing, the ID reported is et_search_devices.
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
      // inTitle is found as a plain View and then wrapped, and the constructor receives the
      // resulting binding, not the View.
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
      // findChildViewById is generic, so the declared type is the cast target; a view of another
      // class at rv_light_device fails with ClassCastException rather than the missing-view error.
      RecyclerView rvLightDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLightDevice == null) {
        break missingId;
      }

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.tv_add_all_device;
      RTextView tvAddAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAllDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_search_tip;
      TextView tvDeviceSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device1;
      TextView tvNoDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice1 == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, etSearchDevices,
          binding_inTitle, ivSearchCircle, lyDeviceSearch, lySearch, rvLightDevice, searchDelete,
          tvAddAllDevice, tvDeviceSearchTip, tvNoDevice, tvNoDevice1, tvSearchCount);
    }
    // For example, a layout without tv_search_count produces a message ending in
    // id/tv_search_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
