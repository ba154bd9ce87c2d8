/*
 * Binds the fragment_base_media layout, whose FrameNoDataLayout root holds a RecyclerView
 * rv_video_list and a SmartRefreshLayout swipeRefreshLayout. bind casts the root, looks up the two
 * children in order and throws naming the first absent id. getRoot and flNoData refer to the same
 * object.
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

public final class FragmentBaseMediaBinding implements ViewBinding {
  @NonNull
  private final FrameNoDataLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one cast root, so no id lookup is made for
   * it.
   */
  @NonNull
  public final FrameNoDataLayout flNoData;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentBaseMediaBinding(@NonNull FrameNoDataLayout rootView,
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
  public static FragmentBaseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind. Attaching via addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any child lookup, so a layout whose root is not a FrameNoDataLayout
   * throws ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static FragmentBaseMediaBinding bind(@NonNull View rootView) {
    // The root view itself doubles as flNoData; the block is left with the id of the
    // first required child view that is missing.
    FrameNoDataLayout flNoData = (FrameNoDataLayout) rootView;
    int id;
    // If rv_video_list is found but swipeRefreshLayout is not, id holds R.id.swipeRefreshLayout at
    // the break and the message names it.
    missingId: {
      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once that one has
      // passed.
      return new FragmentBaseMediaBinding((FrameNoDataLayout) rootView, flNoData, rvVideoList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
