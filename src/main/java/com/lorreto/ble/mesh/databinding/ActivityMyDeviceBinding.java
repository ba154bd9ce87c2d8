/*
 * Gives typed access to the activity_my_device layout: a FrameNoDataLayout, an included title
 * layout held as a nested binding, and a RecyclerView. inflate inflates the layout and calls bind.
 * bind looks these children up by id in order and builds the instance, or throws a
 * NullPointerException naming the first id that is absent. getRoot returns the ConstraintLayout
 * root.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FrameNoDataLayout;

public final class ActivityMyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fl_no_data child must be a FrameNoDataLayout; otherwise the typed assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final FrameNoDataLayout flNoData;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final RecyclerView rvTimeLight;

  private ActivityMyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameNoDataLayout flNoData, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull RecyclerView rvTimeLight) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.inTitle = inTitle;
    this.rvTimeLight = rvTimeLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so that bind gets the layout
    // root. Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // For example, if fl_no_data and in_title are present but rv_time_light is not, id ends as
    // R.id.rv_time_light and the message names that view.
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
      // The included title root is wrapped only after its null check, and before rv_time_light is
      // looked up.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.rv_time_light;
      RecyclerView rvTimeLight = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeLight == null) {
        break missingId;
      }

      // Reached only when all three children are found; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityMyDeviceBinding((ConstraintLayout) rootView, flNoData, binding_inTitle,
          rvTimeLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
