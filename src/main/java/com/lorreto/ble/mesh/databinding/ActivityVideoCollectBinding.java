/*
 * Binds the activity_video_collect layout: a ConstraintLayout root with an included title layout,
 * a RecyclerView and a SmartRefreshLayout. bind wraps the included title in its own binding, then
 * looks up the list and the refresh layout in order. It returns a binding with all three, or
 * throws a NullPointerException naming the first id that was not found.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityVideoCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included title layout, made by TitleCommonViewBinding.bind.
   */
  @NonNull
  public final TitleCommonViewBinding commonTitle;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityVideoCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleCommonViewBinding commonTitle, @NonNull RecyclerView rvVideoList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rvVideoList = rvVideoList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_video_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCollectBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the throw names exactly the view that was
    // missing.
    int id;
    missingId: {
      View commonTitle;
      id = R.id.commonTitle;
      commonTitle = ViewBindings.findChildViewById(rootView, id);
      // A null commonTitle skips this whole branch and reaches the throw with id equal to
      // R.id.commonTitle.
      if (commonTitle != null) {
        // Any exception from the nested bind propagates here, before rv_video_list and
        // swipeRefreshLayout are checked.
        TitleCommonViewBinding binding_commonTitle = TitleCommonViewBinding.bind(commonTitle);
        id = R.id.rv_video_list;
        RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
        if (rvVideoList == null) {
          break missingId;
        }

        id = R.id.swipeRefreshLayout;
        // The typed assignment casts the result, so a view that is not a SmartRefreshLayout under
        // this id throws ClassCastException.
        SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
          break missingId;
        }

        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivityVideoCollectBinding((ConstraintLayout) rootView, binding_commonTitle,
            rvVideoList, swipeRefreshLayout);
      }
    }
    // Gives the readable name, such as package:id/rv_video_list, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
