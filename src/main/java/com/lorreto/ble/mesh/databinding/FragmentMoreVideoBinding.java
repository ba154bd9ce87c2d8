/*
 * Binds the fragment_more_video layout, whose root is a FrameNoDataLayout, to three public fields.
 * inflate builds the tree and calls bind, which uses the root as flNoData and looks up the list
 * and the refresh layout by ID.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.FrameNoDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMoreVideoBinding implements ViewBinding {
  @NonNull
  private final FrameNoDataLayout rootView;

  @NonNull
  public final FrameNoDataLayout flNoData;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMoreVideoBinding(@NonNull FrameNoDataLayout rootView,
      @NonNull FrameNoDataLayout flNoData, @NonNull RecyclerView rvVideoList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.rvVideoList = rvVideoList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameNoDataLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as flNoData, so this cast runs before any id is set; a root of another
      // type throws ClassCastException rather than reaching the missing-ID path.
      FrameNoDataLayout flNoData = (FrameNoDataLayout) rootView;

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      // Searched among the root's descendants, so the refresh layout must sit below the root and
      // cannot be the root itself.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMoreVideoBinding((FrameNoDataLayout) rootView, flNoData, rvVideoList,
          swipeRefreshLayout);
    }
    // Only two lookups can fail, so the message names the resource of either rv_video_list or
    // swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
