/*
 * Gives typed access to the activity_my_group layout: a FrameNoDataLayout, an included title
 * layout held as a nested binding, and a RecyclerView. inflate inflates the layout and calls bind.
 * bind finds these children by id in a fixed order and builds the instance, or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the ConstraintLayout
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

public final class ActivityMyGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameNoDataLayout flNoData;

  /**
   * A nested binding, so the included title's inner views are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final RecyclerView rvTimeGroup;

  private ActivityMyGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameNoDataLayout flNoData, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull RecyclerView rvTimeGroup) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.inTitle = inTitle;
    this.rvTimeGroup = rvTimeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root while the
    // parent still provides layout params. addView runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // For example, if fl_no_data is missing, id is still R.id.fl_no_data when the block exits, and
    // in_title and rv_time_group are never looked up.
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
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.rv_time_group;
      RecyclerView rvTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeGroup == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new ActivityMyGroupBinding((ConstraintLayout) rootView, flNoData, binding_inTitle,
          rvTimeGroup);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
